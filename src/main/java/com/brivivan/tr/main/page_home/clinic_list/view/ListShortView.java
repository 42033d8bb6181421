/*
 * Grid of navigation shortcuts. iniCreate creates the adapter over an empty list and iniView
 * attaches it, so iniCreate must run first. The view starts hidden. setData shows it for a
 * non-empty list, sets the column count, and replaces both the adapter data and shorts. The click
 * handler indexes shorts by position to open the target through SkipTools.
 */
package com.brivivan.tr.main.page_home.clinic_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.SkipTools;

import java.util.ArrayList;
import java.util.List;

public class ListShortView extends BaseXViewGroup {

    /**
     * Kept pointing at the same list the adapter shows, so click positions match the displayed
     * cells.
     */
    private List<HomeBanner> shorts;
    private ShortAdapter adapter;
    //列表
    private RecyclerView view_short_re;

    @Override
    protected int getLayoutId() {
        return R.layout.view_short_list;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        shorts = new ArrayList<>();
        adapter = new ShortAdapter(shorts);

    }

    @Override
    public void iniView() {
        super.iniView();
        view_short_re = findViewById(R.id.view_short_re);
        view_short_re.setAdapter(adapter);
        // Starts with 4 columns; setData replaces this with the count it is given.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        view_short_re.setLayoutManager(manager);
        view_short_re.setNestedScrollingEnabled(false);
        // Hidden until setData receives items.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeBanner home = shorts.get(position);
                SkipTools.newSkipAdv(getContext(), home);
            }
        });
    }

    public ListShortView(Context context) {
        super(context);
    }

    public ListShortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListShortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListShortView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setData(List<HomeBanner> list, int spanCount) {
        // A null or empty list hides the grid and keeps the old data.
        if (ListUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // A new layout manager is set on each call so the requested column count takes effect;
        // ClinicActivity passes 4.
        view_short_re.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        // shorts is reassigned to the same list given to setNewData, keeping the click lookup in
        // step with the adapter.
        shorts = list;
        adapter.setNewData(list);
    }
}
