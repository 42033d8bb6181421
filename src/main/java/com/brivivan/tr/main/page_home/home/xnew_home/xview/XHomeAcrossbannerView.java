/*
 * Auto-scrolling image carousel for HomeBanner items, with rounded corners and a dot indicator;
 * tapping a slide opens that banner's target through SkipTools. iniCreate creates the backing
 * lists, iniView sizes and styles the Banner, and setData refills both lists and attaches a fresh
 * adapter on every call. The view stays hidden until setData receives items, and hides again
 * whenever ListUtils.isEmpty reports the list empty. The hosting Context must be a LifecycleOwner,
 * since setData casts it to register the banner's lifecycle observer.
 */
package com.brivivan.tr.main.page_home.home.xnew_home.xview;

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

public class XHomeAcrossbannerView extends BaseXViewGroup {
    public XHomeAcrossbannerView(Context context) {
        super(context);
    }

    public XHomeAcrossbannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XHomeAcrossbannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XHomeAcrossbannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_across_banner_view;
    }

    /**
     * Replaced with a new instance on every setData call rather than reused.
     */
    private HomeImageAdapter imageAdapter;

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // itemList and imgList are kept parallel: entry i of imgList is the img of entry i of
        // itemList. This is what lets the click handler map a slide position back to its
        // HomeBanner.
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
        setVisibility(GONE);
    }

    private Banner view_acrba_banner;

    @Override
    public void iniView() {
        super.iniView();
        view_acrba_banner = findViewById(R.id.view_acrba_banner);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = view_acrba_banner.getLayoutParams();
        // Height is 27% of the screen width less 20dp, so the slide keeps a fixed aspect ratio.
        // For example, 1080px with 20dp as 60px gives 1020 * 0.27 = 275.4, which truncates to
        // 275px.
        layoutParams.height = (int)((dm.widthPixels -DisplayUtil.dip2px(getContext(),20))* 0.27);
        view_acrba_banner.setLayoutParams(layoutParams);

        view_acrba_banner.setIndicator(new CircleIndicator(getContext()));
        view_acrba_banner.setLoopTime(5000);

        view_acrba_banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Rounds the outline with a 10dp corner radius over the view's current size.
                // setClipToOutline below is what makes this outline actually cut off the slide
                // images at the corners.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(getContext(), 10));
            }
        });
        view_acrba_banner.setClipToOutline(true);

        // Hidden again after layout setup, so an empty carousel never shows before setData
        // supplies items.
        setVisibility(GONE);

    }

    private List<HomeBanner> itemList;
    private List<String> imgList;

    /**
     * Copies the items into its own list instead of keeping the caller's list, so later changes to
     * trItems do not shift click lookups. Both lists are cleared first, so each call replaces
     * rather than appends.
     */
    public void setData(List<HomeBanner> trItems) {
        if(ListUtils.isEmpty(trItems)){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        itemList.clear();
        imgList.clear();
        itemList.addAll(trItems);
        for (int i = 0; i < trItems.size(); i++) {
            imgList.add(trItems.get(i).img);
        }
        // Built over imgList, which has just been refilled, so the slides appear in the same order
        // as itemList.
        imageAdapter = new HomeImageAdapter(imgList);
        view_acrba_banner.setAdapter(imageAdapter)
                .addBannerLifecycleObserver((LifecycleOwner) getContext());
        view_acrba_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // position indexes itemList directly, because both lists were filled in the same
                // order from trItems.
                SkipTools.newSkipAdv(getContext(), itemList.get(position));
            }
        });
        // Sets two indicator widths, 8dp and 10dp, converted to pixels for the current screen
        // density.
        view_acrba_banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 10));
        view_acrba_banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        view_acrba_banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        view_acrba_banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
    }


}
