/*
 * Turns a list of HomeBanner into a paged image carousel with a circle indicator. setAdvDatas
 * keeps a copy of the banners and passes their img fields, in the same order, to the adapter, so a
 * tap's position finds its banner again. The view stays gone until a non-empty list arrives.
 */
package com.brivivan.tr.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.lifecycle.LifecycleOwner;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.main.page_home.goods_list.adapter.ImageDisAdapter;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.SkipTools;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel above a goods list, paged with ImageDisAdapter; hidden while there is no banner,
 * a tap routes the banner through SkipTools.
 */
public class GoodsBannerDisView extends BaseXViewGroup {

    private Banner dis_banner;
    private List<HomeBanner> itemList;

    public GoodsBannerDisView(Context context) {
        super(context);
    }

    public GoodsBannerDisView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsBannerDisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsBannerDisView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_dis_banner;
    }

    @Override
    public void iniView() {
        super.iniView();
        dis_banner = findViewById(R.id.dis_banner);
        dis_banner.setIndicator(new CircleIndicator(getContext()));
        // position indexes itemList, which is set together with the adapter; before that the view
        // is hidden, so no tap arrives.
        dis_banner.setOnBannerListener((data, position) -> SkipTools.newSkipAdv(getContext(), itemList.get(position)));
        setVisibility(GONE);
    }

    public void setAdvDatas(List<HomeBanner> datas) {
        if (ListUtils.isEmpty(datas)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Copied so later changes to the caller's list cannot shift taps away from the images
        // shown.
        itemList = new ArrayList<>(datas);
        List<String> imgs = new ArrayList<>();
        for (HomeBanner banner : datas) {
            imgs.add(banner.img);
        }
        // The cast requires the view's context to be a LifecycleOwner, such as an
        // AppCompatActivity; the observer lets the banner follow that owner's lifecycle.
        dis_banner.setAdapter(new ImageDisAdapter(imgs)).addBannerLifecycleObserver((LifecycleOwner) getContext());
    }
}
