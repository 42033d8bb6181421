/*
 * Auto-rotating image carousel for the zone banners. It starts hidden. setAdvDatas shows it when
 * there is data, copies the items into itemList and their image addresses into imgList, and
 * installs a new HomeImageAdapter. Clicks map the position back into itemList, so both lists must
 * keep the same order. iniView fixes the height from the screen width and corners are rounded by
 * an outline clip. Any move gesture keeps the parent from taking over the touch.
 */
package com.brivivan.tr.main.page_home.clinic_list.view;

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
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.SkipTools;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ListBannerView extends BaseXViewGroup {

    private Banner banner;
    private HomeImageAdapter imageAdapter;
    private List<HomeBanner> itemList;
    private List<String> imgList;

    public ListBannerView(Context context) {
        super(context);
    }

    public ListBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_banner_list;
    }

    @Override
    public void iniCreate(Context context) {
        // The lists are made once and reused; setAdvDatas clears and refills them rather than
        // replacing them.
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
        // Hidden until data arrives, so an empty carousel takes no space.
        setVisibility(GONE);
    }

    @Override
    public void iniView() {
        banner = findViewById(R.id.v_banner);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // Height is the screen width times HOME_banner_height3 divided by HOME_banner_width3,
        // multiplied first so integer division loses less. For example, 1080 px at a 2:1
        // width-to-height ratio gives 540 px.
        params.height = dm.widthPixels * Const.HOME_banner_height3 / Const.HOME_banner_width3;
        banner.setLayoutParams(params);
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setLoopTime(5000);// 自动轮播时间间隔
        //圆角
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is computed from the view's current size, with a 10 dp corner radius
                // converted to pixels.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(getContext(), 10));
            }
        });
        // Without clipping to the outline, the rounded shape would not cut the banner's content.
        banner.setClipToOutline(true);
    }

    public void setAdvDatas(List<HomeBanner> datas) {
        // A null or empty list only hides the view; the previous lists are left as they were.
        if (ListUtils.isEmpty(datas)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        itemList.clear();
        imgList.clear();
        itemList.addAll(datas);
        for (int i = 0; i < datas.size(); i++) {
            imgList.add(datas.get(i).img);
        }
        imageAdapter = new HomeImageAdapter(imgList);
        // The context must be a LifecycleOwner, or this cast throws.
        banner.setAdapter(imageAdapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // itemList and imgList are filled in the same order, so the carousel position
                // indexes the matching banner item.
                HomeBanner home = itemList.get(position);
                SkipTools.newSkipAdv(getContext(), home);
            }
        });
        banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 10));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // During a move, the parent is asked not to intercept, so an outer scroll or refresh
        // container does not steal the swipe.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }
}
