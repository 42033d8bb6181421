/*
 * Shows a rounded, auto-looping image carousel that stays hidden until setData receives a
 * non-empty list. iniCreate prepares two index-aligned lists and iniView configures the Banner
 * once. Each setData call then sizes the banner from the screen width, refills both lists, and
 * installs a fresh adapter and click listener. Entry n of itemList is the source of image n in
 * imgList, so a tap at position n opens that HomeBanner. The hosting Context must be a
 * LifecycleOwner, because setData casts it for the lifecycle observer.
 */
package com.brivivan.tr.main.page_home.home.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.lifecycle.LifecycleOwner;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
import com.brivivan.tr.main.page_home.home.view.adapter.HomeImageAdapter;
import com.brivivan.tr.tools.DisplayUtil;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.SkipTools;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播
 */
public class HomeAcrossbannerView extends BaseXViewGroup {

    private Banner view_acrba_banner;
    private HomeImageAdapter imageAdapter;
    /**
     * Kept in step with imgList: entry n here supplies image n, and the click listener reads it by
     * banner position.
     */
    private List<HomeBanner> itemList;
    private List<String> imgList;

    @Override
    protected int getLayoutId() {
        return R.layout.view_across_banner_view;
    }

    public HomeAcrossbannerView(Context context) {
        super(context);
    }

    public HomeAcrossbannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAcrossbannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeAcrossbannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
        // The view starts hidden; only a non-empty setData call reveals it.
        setVisibility(GONE);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_acrba_banner = findViewById(R.id.view_acrba_banner);
        view_acrba_banner.setIndicator(new CircleIndicator(getContext()));
        view_acrba_banner.setLoopTime(5000);
        view_acrba_banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The corner radius is 10dp in pixels. The outline is taken from the view's
                // current size, so it follows the height that setData sets later.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(getContext(), 10));
            }
        });
        // Without clipping to the outline, the rounded rect would only shape the shadow, and the
        // images would keep square corners.
        view_acrba_banner.setClipToOutline(true);
        view_acrba_banner.setIntercept(false);
        setVisibility(GONE);
    }

    /**
     * 设置信息
     */
    public void setData(List<HomeBanner> list,double heightRatio) {
        //判断是否数据为空
        if (ListUtils.isEmpty(list)){
            setVisibility(GONE);
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = view_acrba_banner.getLayoutParams();
        // The height is the screen width minus a 20dp margin, times heightRatio. For example, if
        // the screen is 1080 px wide, dip2px gives 60 and heightRatio is 0.5, the result is 1020 *
        // 0.5 = 510 px; the cast truncates any fraction.
        layoutParams.height = (int) ((dm.widthPixels - DisplayUtil.dip2px(getContext(),20)) * (heightRatio));
        view_acrba_banner.setLayoutParams(layoutParams);
        setVisibility(VISIBLE);
        // Both lists are cleared before refilling, so repeated calls replace the data rather than
        // append to it.
        itemList.clear();
        imgList.clear();
        itemList.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            imgList.add(list.get(i).img);
        }
        // A new adapter is built on every call instead of updating the previous one.
        imageAdapter = new HomeImageAdapter(imgList);
        view_acrba_banner.setAdapter(imageAdapter)
                .addBannerLifecycleObserver((LifecycleOwner) getContext());
        view_acrba_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object o, int position) {
                // position indexes itemList, which matches the order of imgList given to the
                // adapter.
                SkipTools.newSkipAdv(getContext(), itemList.get(position));
            }
        });
        view_acrba_banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8),
                DisplayUtil.dip2px(getContext(), 10));
        view_acrba_banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        view_acrba_banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        view_acrba_banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));


    }


}
