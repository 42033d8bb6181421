/*
 * Shows up to eight brands in a four-column grid, with a "more" link and a background image
 * stretched to the height of the grid area. Data arrives either as a BrandBean, which also
 * supplies the background, or as a bare list of Brand. Both paths trim the data to eight entries
 * in itemList, the same list the adapter was created with. A brand tap builds a GoodsWords filter
 * from the brand's id and opens the goods list titled with the brand name; the "more" link opens
 * the brand list. The view is hidden on creation and whenever the data is null or empty.
 */
package com.brivivan.tr.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.bean.common.GoodsWords;
import com.brivivan.tr.main.page_home.brand.NewBrandActivity;
import com.brivivan.tr.main.page_home.goods_list.GoodsListActivity;
import com.brivivan.tr.main.page_home.home.bean.Brand;
import com.brivivan.tr.main.page_home.home.bean.BrandBean;
import com.brivivan.tr.main.page_home.home.view.adapter.HomeBrandAdapter;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌
 */
public class HomeBrandView extends BaseXViewGroup {
    private RecyclerView brand_re;
    private LinearLayout tv_btn_more;
    private RelativeLayout brand_lyout;
    private HomeBrandAdapter adapter;
    /**
     * Shared with the adapter from iniCreate and read by the click listener, so its order is the
     * on-screen order.
     */
    private List<Brand> itemList;
    private ImageView brand_bg;

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_brand;
    }

    public HomeBrandView(Context context) {
        super(context);
    }

    public HomeBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeBrandView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        // Created here so iniView can attach it and iniData can give it a listener.
        adapter = new HomeBrandAdapter(itemList);
    }

    @Override
    public void iniView() {
        super.iniView();
        brand_re = findViewById(R.id.brand_re);
        tv_btn_more = findViewById(R.id.tv_btn_more);
        brand_lyout = findViewById(R.id.brand_lyout);
        brand_bg = findViewById(R.id.brand_bg);
        brand_re.setAdapter(adapter);
        // Four columns, so the eight-item cap fills at most two rows.
        brand_re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        brand_re.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    /***
     * 默认
     */
    @Override
    public void iniData() {
        super.iniData();
        tv_btn_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                //跳转品牌列表
                NewBrandActivity.start(getContext());

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsWords goodsWords = new GoodsWords();
                // The numeric id is turned into text by string concatenation to fill the filter
                // field.
                goodsWords.brandId = itemList.get(position).id+"";
                // The brand name becomes the title of the goods list screen.
                GoodsListActivity.start(getContext(), itemList.get(position).name,goodsWords);
            }
        });
    }

    public void setData(BrandBean brandBean) {
        if (brandBean == null) {
            setVisibility(GONE);
        } else {
            if (ListUtils.isEmpty(brandBean.list)) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                itemList.clear();
                // With more than eight brands, only the first eight are copied. For example, 11
                // brands show indices 0 to 7.
                if (brandBean.list.size() > 8) {
                    for (int i = 0; i < 8; i++) {
                        itemList.add(brandBean.list.get(i));
                    }
                    adapter.setNewData(itemList);
                } else {
                    itemList.addAll(brandBean.list);
                    adapter.setNewData(itemList);
                }
                // Posted so it runs after the next layout pass, when brand_lyout has its real
                // height; read synchronously, the height could still be 0 or stale.
                brand_lyout.post(new Runnable() {
                    @Override
                    public void run() {
                        int height = brand_lyout.getHeight();
                        ViewGroup.LayoutParams layoutParams = brand_bg.getLayoutParams();
                        // The background is sized to match brand_lyout before the image is loaded
                        // into it.
                        layoutParams.height = height;
                        brand_bg.setLayoutParams(layoutParams);
                        //加载图片
                        ImgDown.load_null(brand_bg, brandBean.img_bk);
                    }
                });
            }
        }
    }

    /**
     * 列表
     */
    public void setData(List<Brand> list) {
        // This overload never touches brand_bg, so any background from an earlier BrandBean stays
        // in place.
        if (ListUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        itemList.clear();
        setVisibility(VISIBLE);
        // The same eight-item cap as the BrandBean path.
        if (list.size() > 8) {
            for (int i = 0; i < 8; i++) {
                itemList.add(list.get(i));
            }
            adapter.setNewData(itemList);
        } else {
            itemList.addAll(list);
            adapter.setNewData(itemList);
        }
    }

    public RecyclerView getRe() {
        return brand_re;
    }

}
