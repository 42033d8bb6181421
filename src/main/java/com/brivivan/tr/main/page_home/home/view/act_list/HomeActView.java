/*
 * Activity floor block of the old home page (大促活动): a title row over a tinted backdrop and a
 * horizontal row of goods cards from one HomeXActTitle. The title row opens the block's target
 * through SkipTools.skipNotif and a card opens its goods. Hidden until setData gets goods.
 * HomeGroupView and the flash-sale blocks reuse it and change only what the taps open.
 */
package com.brivivan.tr.main.page_home.home.view.act_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.ui.other.CmToast;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.main.page_home.home.bean.HomeXActTitle;
import com.brivivan.tr.main.page_home.home.bean.HomeXGoods;
import com.brivivan.tr.main.page_home.home.view.reco_three_list.HomeRecoThreeItemAdapter;
import com.brivivan.tr.module.goods.GoodsDetailActivity;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.SkipTools;
import com.brivivan.tr.tools.Tools;

import java.util.ArrayList;

public class HomeActView extends BaseXViewGroup {
    private TextView act_title;
    private ImageView actview_img;
    /**
     * Takes the backdrop drawable built from the block's color_backdrop.
     */
    private FrameLayout actview_bg;
    private RecyclerView act_re;
    /**
     * Horizontal card adapter shared by all setData calls; each call replaces its cards.
     */
    private HomeRecoThreeItemAdapter adapter;
    /**
     * The block's data, null until setData receives goods.
     */
    protected HomeXActTitle item;

    public HomeActView(Context context) {
        super(context);
    }

    public HomeActView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeActView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeActView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_act;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // Created here rather than in iniView because both iniView and initListener use it.
        adapter = new HomeRecoThreeItemAdapter(new ArrayList<>());
    }

    @Override
    public void iniView() {
        super.iniView();
        act_title = findViewById(R.id.act_title);
        actview_img = findViewById(R.id.actview_img);
        actview_bg = findViewById(R.id.actview_bg);
        act_re = findViewById(R.id.act_re);
        act_re.setAdapter(adapter);
        act_re.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is off so the card row does not pass nested scroll on to the page
        // around it.
        act_re.setNestedScrollingEnabled(false);
        // Stays gone until setData receives at least one goods.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.act_more).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onMore();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routed through onGoods so subclasses such as HomeGroupView can change where a
                // card leads.
                onGoods((HomeXGoods) adapter.getItem(position));
            }
        });
    }

    public void setData(HomeXActTitle item) {
        // A null block or one without goods hides the floor and keeps the previous item; while
        // hidden, no tap can reach it.
        if (item == null || ListUtils.isEmpty(item.list)) {
            setVisibility(GONE);
            return;
        }
        // Stored before anything is shown, since onMore and subclass overrides read it on taps.
        this.item = item;
        setVisibility(VISIBLE);
        act_title.setText(item.title);
        ImgDown.load_null_750(actview_img, item.img_backdrop);
        // The backdrop drawable is combined with the block's color_backdrop through
        // Tools.setActColor.
        actview_bg.setBackground(Tools.setActColor(getContext(), R.drawable.icon_radius_c7_act_10dp, item.color_backdrop));
        adapter.setNewData(item.list);
    }

    /**
     * Title row ("更多") tap.
     */
    protected void onMore() {
        // Reachable only after setData has stored a block, because the floor is hidden before
        // that, so item is not null here.
        SkipTools.skipNotif(getContext(), item.target_type, item.url);
    }

    /**
     * Goods card tap.
     */
    protected void onGoods(HomeXGoods goods) {
        // An id of 0 means the card has no goods to open, so a toast is shown instead of the
        // detail page.
        if (goods.id == 0) {
            CmToast.showLong(getContext(), "未查询到商品信息");
        } else {
            GoodsDetailActivity.start(getContext(), goods.id);
        }
    }
}
