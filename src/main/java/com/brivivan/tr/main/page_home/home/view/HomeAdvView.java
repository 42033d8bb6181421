/*
 * Shows a single top advertisement image above a three-column grid of advertisement tiles, and
 * each opens its HomeBanner through SkipTools when tapped. The whole view starts hidden. Each of
 * the two setData overloads reveals its own part, plus the container, when it receives data, but
 * neither hides the container again. iniCreate must run before iniView and initListener, because
 * the grid adapter built there is attached and given a listener later. bannerList is both the
 * adapter's data and the list that clicks read from, and setData replaces it with the caller's
 * list.
 */
package com.brivivan.tr.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.badge.DisplayUtil;
import com.brivivan.tr.R;
import com.brivivan.tr.app.Const;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
import com.brivivan.tr.main.page_home.home.view.adapter.HomeAdcAdapter;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.SkipTools;

import java.util.ArrayList;
import java.util.List;

/**
 *  本服活动
 */
public class HomeAdvView extends BaseXViewGroup {
    private ImageView img_adv_top;
    private RecyclerView view_adv_re;
    private List<HomeBanner> bannerList;
    private HomeAdcAdapter adapter;
    /**
     * The target of the top image. It is null until setData(HomeBanner) runs, and this same object
     * is what a tap passes to SkipTools.
     */
    private HomeBanner bannerTop;

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_adv;
    }

    public HomeAdvView(Context context) {
        super(context);
    }

    public HomeAdvView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAdvView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeAdvView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        bannerList = new ArrayList<>();
        // The adapter is created here, before iniView attaches it to the grid.
        adapter = new HomeAdcAdapter(bannerList);

    }

    @Override
    public void iniView() {
        super.iniView();
        img_adv_top = findViewById(R.id.img_adv_top);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = img_adv_top.getLayoutParams();
        // The top image keeps the Const aspect ratio across the screen width minus a 20dp margin.
        // Multiplying before the integer division means only the final quotient is truncated.
        layoutParams.height = (dm.widthPixels - DisplayUtil.dp2px(getContext(),20)) * Const.HOME_xin_banner_height/Const.HOME_xin_banner_width;  //宽高
        img_adv_top.setLayoutParams(layoutParams);
        view_adv_re = findViewById(R.id.view_adv_re);
        view_adv_re.setAdapter(adapter);
        // Three columns. Nested scrolling is turned off so the grid moves with its scrolling
        // parent rather than on its own.
        view_adv_re.setLayoutManager(new GridLayoutManager(getContext(), 3));
        view_adv_re.setNestedScrollingEnabled(false);
        setVisibility(GONE);
        view_adv_re.setVisibility(GONE);
        // All three parts start hidden; each setData overload reveals only what it received.
        img_adv_top.setVisibility(GONE);
    }

    /**
     * 点击事件
     */
    @Override
    public void initListener() {
        super.initListener();
        //广告图
        img_adv_top.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                SkipTools.newSkipAdv(getContext(), bannerTop);
            }
        });

        //广告
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the current bannerList field, the same list last handed to the
                // adapter.
                SkipTools.newSkipAdv(getContext(), bannerList.get(position));
            }
        });
    }

    /**
     * 数据
     */
    public void setData(List<HomeBanner> list) {
        // The field now points at the caller's list, so later item clicks index into it. On an
        // empty list only the grid hides, and the container and top image keep their current
        // state.
        bannerList = list;
        if (ListUtils.isEmpty(bannerList)) {
            view_adv_re.setVisibility(GONE);
        } else {
            adapter.setNewData(bannerList);
            view_adv_re.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
        }
    }

    public void setData(HomeBanner bean) {
        bannerTop = bean;
        // A null banner hides only the top image; the container stays visible if the grid has
        // data.
        if (bannerTop == null) {
            img_adv_top.setVisibility(GONE);
        } else {
            img_adv_top.setVisibility(VISIBLE);
            //加载
            ImgDown.loadBanner(img_adv_top,bannerTop.img);
            setVisibility(VISIBLE);
        }
    }

    public RecyclerView getRe() {
        return view_adv_re;
    }

}
