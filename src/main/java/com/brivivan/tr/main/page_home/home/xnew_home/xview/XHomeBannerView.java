/*
 * Top carousel of HomeBanner ads. It has rounded corners, advances every 5 seconds with a dot
 * indicator, and opens a slide's banner through SkipTools when tapped. iniCreate creates the
 * parallel lists and hides the view, iniView sizes the Banner to a fixed ratio of the screen
 * width, and setAdvDatas shows the view, refills the lists and attaches a new adapter.
 * onTouchEvent keeps drag gestures with this view. The Context must be a LifecycleOwner, because
 * setAdvDatas casts it.
 */
package com.brivivan.tr.main.page_home.home.xnew_home.xview;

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

public class XHomeBannerView extends BaseXViewGroup {
    public XHomeBannerView(Context context) {
        super(context);
    }

    public XHomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XHomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XHomeBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.view_home_adv_xtop;
    }

    @Override
    public void iniCreate(Context context) {
        // itemList and imgList are filled in step, so slide index i maps to itemList entry i in
        // the click handler.
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
        setVisibility(GONE);
    }
    private Banner banner;
    @Override
    public void iniView() {
        banner = findViewById(R.id.v_banner);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Height scales with the screen width by the ratio HOME_banner_height2 /
        // HOME_banner_width2. All the operands are integers, and the multiplication runs before
        // the division. Dividing first would truncate a ratio below 1 to zero and give a zero
        // height.
        layoutParams.height = dm.widthPixels * Const.HOME_banner_height2 / Const.HOME_banner_width2;
        banner.setLayoutParams(layoutParams);

        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setLoopTime(5000);

        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Rounds the outline with a 10dp corner radius over the banner's current size.
                // setClipToOutline below applies it to the drawn slides.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(getContext(), 10));
            }
        });
        banner.setClipToOutline(true);
    }
    private List<HomeBanner> itemList;
    private List<String> imgList;
    /**
     * Always makes the view visible, even for an empty list, and reads trItems.size(), so trItems
     * must not be null. The lists are cleared before being refilled, so each call replaces the
     * previous slides.
     */
    public void setAdvDatas(List<HomeBanner> trItems) {
        setVisibility(VISIBLE);
        itemList.clear();
        imgList.clear();
        itemList.addAll(trItems);
        for (int i = 0; i < trItems.size(); i++) {
            imgList.add(trItems.get(i).img);
        }
        // A new adapter is created on every call over the refilled imgList.
        imageAdapter = new HomeImageAdapter(imgList);
        banner.setAdapter(imageAdapter)
                .addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // position indexes itemList, which holds the same order as imgList.
                SkipTools.newSkipAdv(getContext(),itemList.get(position));
            }
        });
        banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 10));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
    }

    private HomeImageAdapter imageAdapter;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Requests last only for the current gesture, because the parent clears the flag when the
        // gesture ends, so the request is renewed on every move event. Down and up events go
        // straight to the default handling.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            // keep the parent from stealing horizontal swipes
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
