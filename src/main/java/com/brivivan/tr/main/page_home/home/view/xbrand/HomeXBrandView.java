/*
 * Shows the home page brand block: a background image that opens the brand page, a four-column
 * grid of at most eight brands, and a paged banner of activity titles grouped three to a page.
 * iniCreate builds the brand list and its adapter, iniView finds the views and attaches that
 * adapter, initListener wires the clicks, and setData fills everything from one HomeXBrandList.
 * setBanner turns the title list into BannerXBendBean pages for XBrandListBannerAdapter. The view
 * starts hidden, and any failure while applying data hides it again.
 */
package com.brivivan.tr.main.page_home.home.view.xbrand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.bean.common.GoodsWords;
import com.brivivan.tr.main.page_home.brand.NewBrandActivity;
import com.brivivan.tr.main.page_home.goods_list.GoodsListActivity;
import com.brivivan.tr.main.page_home.home.bean.Brand;
import com.brivivan.tr.main.page_home.home.bean.HomeXActTitle;
import com.brivivan.tr.main.page_home.home.bean.HomeXBrandList;
import com.brivivan.tr.main.page_home.home.view.adapter.HomeBrandAdapter;
import com.brivivan.tr.tools.DisplayUtil;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.Tools;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeXBrandView extends BaseXViewGroup {
    private Banner view_xbrand_banner;
    private RectangleIndicator view_xbrand_indicator;
    private LinearLayout view_xbrand_indicator_top;
    /**
     * Backing list for the brand grid: setData replaces it with a copy of the payload's list or a
     * sublist of that copy, and grid click positions index into it.
     */
    private List<Brand> itemList;
    private HomeBrandAdapter adapter;
    private RecyclerView view_xbrand_re;
    private ImageView actview_img;
    private LinearLayout actview_bg;




    public HomeXBrandView(Context context) {
        super(context);
    }

    public HomeXBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeXBrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeXBrandView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // iniView attaches the adapter created here to the grid, so it has to exist before iniView
        // runs.
        itemList = new ArrayList<>();
        adapter = new HomeBrandAdapter(itemList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_xbrand_banner = findViewById(R.id.view_xbrand_banner);
        view_xbrand_indicator = findViewById(R.id.view_xbrand_indicator);
        view_xbrand_indicator_top = findViewById(R.id.view_xbrand_indicator_top);
        view_xbrand_banner.setIndicator(view_xbrand_indicator, false);

        actview_img = findViewById(R.id.actview_img);
        actview_bg = findViewById(R.id.actview_bg);
        view_xbrand_re = findViewById(R.id.view_xbrand_re);
        view_xbrand_re.setAdapter(adapter);
        // Four columns, so the eight-brand cap in setData gives at most two rows.
        view_xbrand_re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        view_xbrand_re.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_brand_x;
    }

    @Override
    protected void initListener() {
        super.initListener();
        actview_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                NewBrandActivity.start(getContext());
            }
        });
        // 设置单击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                GoodsWords gw = new GoodsWords();
                // The position indexes itemList, which is the same list last passed to setNewData,
                // so it matches the tapped brand. The id is turned into a string for the goods
                // list filter.
                gw.brandId = itemList.get(position).id + "";
                GoodsListActivity.start(getContext(), itemList.get(position).name, gw);
            }
        });
    }

    public void setData(HomeXBrandList recommends) {
        try {
            // Without banner entries the whole block is hidden, even when brands are present.
            if (recommends == null || ListUtils.isEmpty(recommends.list)) {
                setVisibility(GONE);
                return;
            }
            if (ListUtils.isEmpty(recommends.brand)) {
                view_xbrand_re.setVisibility(GONE);
            } else {
                itemList.clear();
                // The block is made visible only here, so banner entries with no brands leave its
                // visibility as it was.
                setVisibility(VISIBLE);
                itemList = new ArrayList<>(recommends.brand);
                if (itemList.size() > 8) {
                    // Caps the grid at eight brands; subList is a view over that copy of the
                    // payload's list.
                    itemList = itemList.subList(0, 8);
                }
                adapter.setNewData(itemList);
                view_xbrand_re.setVisibility(VISIBLE);
            }
            if (!ListUtils.isEmpty(recommends.list)) {
                setBanner(recommends.list);
            }
            ImgDown.load_null_750(actview_img, recommends.img_backdrop);
            actview_bg.setBackground(Tools.setActColor(getContext(), R.drawable.icon_radius_brand_10dp_but, recommends.color_backdrop));

        } catch (Exception e) {
            setVisibility(GONE);
        }
    }

    private void setBanner(List<HomeXActTitle> list) {
        // Example: if splitList gives groups of 3, 3 and 1, the loop drops the last group and two
        // pages remain. A single group is kept whatever its size, so two titles still make one
        // page.
        List<List<HomeXActTitle>> base = ListUtils.splitList(list, 3);
        // The loop runs backwards so that removing a group doesn't shift the indexes still to be
        // visited.
        for (int i = base.size() - 1; i >= 0; i--) {
            if (base.size() > 1 && base.get(i).size() != 3) {
                base.remove(i);
            }
        }
        List<BannerXBendBean> items = new ArrayList<>();
        for (int i = 0; i < base.size(); i++) {
            items.add(new BannerXBendBean(base.get(i)));
        }
        XBrandListBannerAdapter adapter = new XBrandListBannerAdapter(items);
        view_xbrand_banner.setAdapter(adapter)
                .addBannerLifecycleObserver((LifecycleOwner) getContext());
        view_xbrand_banner.setLoopTime(5000);
        view_xbrand_banner.setIntercept(false);
        //设置指示器
        IndicatorConfig config = this.view_xbrand_indicator.getIndicatorConfig();
        config.setNormalWidth(DisplayUtil.dip2px(getContext(), 15));
        config.setSelectedWidth(DisplayUtil.dip2px(getContext(), 25));
        config.setSelectedColor(getResources().getColor(R.color.C1));
        config.setNormalColor(getResources().getColor(R.color.C6));
        // The indicator row is shown only when there is more than one page.
        view_xbrand_indicator_top.setVisibility(base.size() > 1 ? VISIBLE : GONE);
    }
}
