/*
 * Hot-product floor of the old home page (爆品推介): a titled goods carousel over a tinted backdrop,
 * laid out like HomeZxView. The goods are grouped three to a BannerBpBean page, each page a
 * three-column grid of goods cards. A card opens its goods, the title row the floor's target.
 * Hidden until setData gets goods.
 */
package com.brivivan.tr.main.page_home.home.view.baopin_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.ui.other.CmToast;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.main.page_home.home.bean.BannerBpBean;
import com.brivivan.tr.main.page_home.home.bean.HomeXActTitle;
import com.brivivan.tr.main.page_home.home.bean.HomeXGoods;
import com.brivivan.tr.main.page_home.home.view.reco_three_list.HomeRecoThreeItemAdapter;
import com.brivivan.tr.module.goods.GoodsDetailActivity;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.SkipTools;
import com.brivivan.tr.tools.Tools;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Reuses the view_home_zx layout, so its ids keep the zx names; the view shows only after setData
 * receives at least one goods.
 */
public class HomeBpView extends BaseXViewGroup {
    private TextView view_zx_title;
    private Banner view_zx_banner;
    private ImageView actview_img;
    private FrameLayout actview_bg;
    /**
     * Set only by setData when there are goods; the title-row listener reads it, and that row is
     * visible only after setData has set it.
     */
    private HomeXActTitle bp_item;

    public HomeBpView(Context context) {
        super(context);
    }

    public HomeBpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeBpView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_zx;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_zx_title = findViewById(R.id.view_zx_title);
        view_zx_banner = findViewById(R.id.view_zx_banner);
        actview_img = findViewById(R.id.actview_img);
        actview_bg = findViewById(R.id.actview_bg);
        // Starts hidden so an empty floor takes no space until setData has goods to show.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.view_zx_right).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Uses the floor's target_type and url, its jump target, not a goods id.
                SkipTools.skipNotif(getContext(), bp_item.target_type, bp_item.url);
            }
        });
    }

    public void setData(HomeXActTitle item) {
        // A null item or empty list hides the floor and leaves bp_item and the banner as they
        // were.
        if (item == null || ListUtils.isEmpty(item.list)) {
            setVisibility(GONE);
            return;
        }
        bp_item = item;
        setVisibility(VISIBLE);
        view_zx_title.setText(item.title);
        ImgDown.load_null_750(actview_img, item.img_backdrop);
        // Tints the rounded backdrop drawable with the floor's color_backdrop through
        // Tools.setActColor.
        actview_bg.setBackground(Tools.setActColor(getContext(), R.drawable.icon_radius_c7_act_10dp, item.color_backdrop));
        List<BannerBpBean> pages = new ArrayList<>();
        for (List<HomeXGoods> group : ListUtils.splitList(item.list, 3)) {
            // Each group of up to three goods becomes one banner page.
            pages.add(new BannerBpBean(group));
        }
        // A new adapter replaces the previous pages on every setData; the banner observes the
        // host's lifecycle, so the context must be a LifecycleOwner or the cast throws
        // ClassCastException.
        view_zx_banner.setAdapter(new BpBannerAdapter(pages)).addBannerLifecycleObserver((LifecycleOwner) getContext());
        // Pages turn every 5000 ms.
        view_zx_banner.setLoopTime(5000);
        view_zx_banner.setIntercept(false);
    }

    //每页三个商品
    private class BpBannerAdapter extends BannerAdapter<BannerBpBean, BpBannerAdapter.PageHolder> {
        BpBannerAdapter(List<BannerBpBean> datas) {
            super(datas);
        }

        @Override
        public PageHolder onCreateHolder(ViewGroup parent, int viewType) {
            return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_home_banner_goods, parent, false));
        }

        @Override
        public void onBindView(PageHolder holder, BannerBpBean data, int position, int size) {
            // A fresh item adapter and layout manager are set on every bind, because one page
            // holder is reused for different groups of goods.
            HomeRecoThreeItemAdapter adapter = new HomeRecoThreeItemAdapter(data.list);
            holder.banner_goods_re.setAdapter(adapter);
            holder.banner_goods_re.setLayoutManager(new GridLayoutManager(getContext(), 3));
            // The grid is fixed inside a page, so its own nested scrolling is turned off.
            holder.banner_goods_re.setNestedScrollingEnabled(false);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes data.list, the same list given to the item adapter, so the
                    // tapped card and the goods match.
                    HomeXGoods goods = data.list.get(position);
                    // An id of 0 marks goods without details; a toast is shown instead of opening
                    // the detail screen.
                    if (goods.id == 0) {
                        CmToast.showLong(getContext(), "未查询到商品信息");
                    } else {
                        GoodsDetailActivity.start(getContext(), goods.id);
                    }
                }
            });
        }

        class PageHolder extends RecyclerView.ViewHolder {
            RecyclerView banner_goods_re;

            PageHolder(View view) {
                super(view);
                banner_goods_re = view.findViewById(R.id.banner_goods_re);
            }
        }
    }
}
