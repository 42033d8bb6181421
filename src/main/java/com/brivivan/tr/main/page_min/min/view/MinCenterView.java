/*
 * Four-column grid of menu entries from INIData.getMinCenter, shown through a MinCenAdapter.
 * iniCreate builds the list and the adapter, iniView binds them to min_cen_re, and noteUp rebuilds
 * the list later to refresh the grid. getMyAdapter returns that same adapter instance.
 */
package com.brivivan.tr.main.page_min.min.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.main.page_min.min.INIData;
import com.brivivan.tr.main.page_min.min.adapter.MinCenAdapter;
import com.brivivan.tr.main.page_min.min.bean.MenuItem;

import java.util.List;

public class MinCenterView extends BaseXViewGroup {
    private RecyclerView min_cen_re;
    private MinCenAdapter adapter;
    private List<MenuItem> beanList;





    public MinCenterView(Context context) {
        super(context);
    }

    public MinCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public MinCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinCenterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // Must run before iniView, which attaches this adapter; if the order were reversed,
        // setAdapter would receive null.
        beanList = INIData.getMinCenter();
        adapter = new MinCenAdapter(beanList);

    }

    @Override
    public void iniView() {
        super.iniView();
        min_cen_re = findViewById(R.id.min_cen_re);
        min_cen_re.setAdapter(adapter);
        min_cen_re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        min_cen_re.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    /**
     * Fetches a new list rather than changing the old one, and hands it to setNewData, which
     * replaces the adapter's data and redraws. It needs iniCreate to have run, because otherwise
     * adapter is null.
     */
    public void noteUp() {
        beanList = INIData.getMinCenter();
        adapter.setNewData(beanList);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.view_min_center;
    }

    public MinCenAdapter getMyAdapter(){
        return adapter;
    }

}
