/*
 * Shows a full-width, rounded, auto-looping advertisement carousel whose height follows a fixed
 * Const aspect ratio of the screen width. iniView sizes and styles the Banner once. setAdvDatas
 * then fills two index-aligned lists, installs a new adapter, and routes taps to SkipTools with
 * the matching HomeBanner. The view stays hidden until setAdvDatas is called, and it claims drag
 * gestures from its parent. The Context must be a LifecycleOwner because of the cast in
 * setAdvDatas.
 */
package com.brivivan.tr.main.page_home.home.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.lifecycle.LifecycleOwner;

import com.brivivan.tr.R;
import com.brivivan.tr.app.Const;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
import com.brivivan.tr.main.page_home.home.view.adapter.HomeImageAdapter;
import com.brivivan.tr.tools.DisplayUtil;
import com.brivivan.tr.tools.SkipTools;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告轮播
 */
public class HomeBannerView extends BaseXViewGroup {
    private Banner banner;
    private HomeImageAdapter imageAdapter;
    /**
     * Index-aligned with imgList; click positions are looked up here.
     */
    private List<HomeBanner> itemList;
    private List<String> imgList;


    @Override
    protected int getLayoutId() {
        return R.layout.view_home_adv_top;
    }

    public HomeBannerView(Context context) {
        super(context);
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void iniCreate(Context context) {
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
        // Hidden until setAdvDatas runs.
        setVisibility(GONE);
    }

    @Override
    public void iniView() {
        banner = findViewById(R.id.v_banner);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Integer math: widthPixels is multiplied by the height constant before dividing by the
        // width constant, so the ratio is not lost to early truncation.
        layoutParams.height = dm.widthPixels *  Const.HOME_banner_height/Const.HOME_banner_width;
        banner.setLayoutParams(layoutParams);

        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setLoopTime(5000);
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The corner radius is 10dp in pixels, recomputed from the view's current size.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(getContext(), 10));
            }
        });
        // Needed for the rounded outline to actually clip the images rather than only shape the
        // shadow.
        banner.setClipToOutline(true);
    }

    /**
     * 设置广告数据
     */
    public void setAdvDatas(List<HomeBanner> list) {
        // Reveals the view on every call, whatever the list holds; callers decide when to call it.
        setVisibility(VISIBLE);
        // Clearing first makes each call a full replacement of both lists.
        itemList.clear();
        imgList.clear();
        itemList.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            imgList.add(list.get(i).img);
        }
        imageAdapter = new HomeImageAdapter(imgList);
        banner.setAdapter(imageAdapter)
                .addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object o, int position) {
                // position indexes itemList, which is ordered like the adapter's images.
                SkipTools.newSkipAdv(getContext(),itemList.get(position));
            }
        });
        banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8),
                DisplayUtil.dip2px(getContext(), 10));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
    }

    /**
     * 滑动时禁止父布局拦截触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a MOVE asks the parent to stop intercepting. Android clears that request when a
        // gesture ends, so each new drag sets it again.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }
}
