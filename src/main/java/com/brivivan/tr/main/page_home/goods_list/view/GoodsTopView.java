package com.brivivan.tr.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;

/**
 * Sort bar of the goods list: tabs 0-2 sort and flip between descending (state 1) and ascending
 * (state 2) on a second tap, tab 3 sorts without direction, tab 4 asks for the filter drawer.
 * Every tap reports onCallback(101, tab, state) to the host; tab 0 (综合) is the default order.
 */
public class GoodsTopView extends BaseXViewGroup {

    private static final String[] NAMES = {"综合", "价格", "效期", "销量", "筛选"};
    private TextView[] tabs;
    private int select;
    private int state;

    public GoodsTopView(Context context) {
        super(context);
    }

    public GoodsTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_top;
    }

    @Override
    public void iniView() {
        super.iniView();
        tabs = new TextView[]{findViewById(R.id.top_tab_0), findViewById(R.id.top_tab_1),
                findViewById(R.id.top_tab_2), findViewById(R.id.top_tab_3), findViewById(R.id.top_tab_4)};
        for (int i = 0; i < tabs.length; i++) {
            final int type = i;
            tabs[i].setOnClickListener(v -> onTab(type));
        }
        state = 1;
        show();
    }

    private void onTab(int type) {
        if (type < 4) {
            state = type == select && state == 1 && type < 3 ? 2 : 1;
            select = type;
            show();
        }
        getListener().onCallback(101, type, state);
    }

    /**
     * Back to the default order (综合, descending), reported like a tap so the host loads it.
     */
    public void setMRstate() {
        select = -1;
        onTab(0);
    }

    private void show() {
        for (int i = 0; i < tabs.length; i++) {
            String arrow = i == select && i < 3 ? (state == 2 ? " ↑" : " ↓") : "";
            tabs[i].setText(NAMES[i] + arrow);
            tabs[i].setTextColor(getContext().getColor(i == select ? R.color.C1 : R.color.C2));
        }
    }
}
