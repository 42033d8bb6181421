/*
 * Custom view group that shows a vertical list of three-goods recommendation blocks, each rendered
 * by HomeRecoThreeListAdapter. iniCreate builds the adapter over an empty list, and iniView
 * attaches it to the RecyclerView and hides the whole view. setData swaps the adapter contents in
 * and shows the view only when there is something to show.
 */
package com.brivivan.tr.main.page_home.home.view.reco_three_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.main.page_home.home.bean.HomeXActTitle;
import com.brivivan.tr.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *  3个商品
 *
 */

public class HomeRecoThreeView extends BaseXViewGroup {

    private RecyclerView view_hd_reco_re;
    private List<HomeXActTitle> beanList;
    private HomeRecoThreeListAdapter adapter;

    public HomeRecoThreeView(Context context) {
        super(context);
    }

    public HomeRecoThreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecoThreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeRecoThreeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_reco_three;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        // iniView attaches this adapter, so it relies on iniCreate having run first.
        adapter = new HomeRecoThreeListAdapter(beanList);
    }

    @Override
    public void iniView() {
        view_hd_reco_re = findViewById(R.id.view_hd_reco_re);
        view_hd_reco_re.setAdapter(adapter);
        view_hd_reco_re.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off so the enclosing scroll container drives scrolling
        // instead of this list.
        view_hd_reco_re.setNestedScrollingEnabled(false);
        // Hidden until setData supplies at least one block.
        setVisibility(View.GONE);
    }

    public void setData(List<HomeXActTitle> data) {
        try {
            if (ListUtils.isEmpty(data)) {
                setVisibility(View.GONE);
                return;
            }
            this.beanList = data;
            adapter.setNewData(data);
            setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            setVisibility(View.GONE);
        }
    }


    /**
     * 单条
     */
    public void setData(HomeXActTitle data) {

        try {

            // Wraps the single block in a one-element list so it goes through the same adapter
            // path as the list overload.
            List<HomeXActTitle> list = new ArrayList<>();
            list.add(data);

            if (ListUtils.isEmpty(list)) {
                setVisibility(View.GONE);
                return;
            }
            this.beanList = list;
            adapter.setNewData(list);
            setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            setVisibility(View.GONE);
        }
    }


}
