/*
 * Hosts a vertical RecyclerView of recommendation sections rendered by HomeRecoAdapter. The view
 * starts hidden and becomes visible only after setData receives a non-empty list. The adapter is
 * created in iniCreate and attached in iniView, so iniCreate must run first or setAdapter gets
 * null.
 */
package com.brivivan.tr.main.page_home.home.view.reco_one_list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.main.page_home.home.bean.HomeDiyTitle;
import com.brivivan.tr.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeRecoView extends BaseXViewGroup {
    /**
     * The adapter is created once in iniCreate and reused across setData calls.
     */
    private HomeRecoAdapter adapter;
    private List<HomeDiyTitle> beanList;
    private RecyclerView view_reco_list;

    public HomeRecoView(Context context) {
        super(context);
    }

    public HomeRecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeRecoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        adapter = new HomeRecoAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_reco_list = findViewById(R.id.view_reco_list);
        view_reco_list.setAdapter(adapter);
        view_reco_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list does not take part in nested scrolling with a
        // scrolling parent.
        view_reco_list.setNestedScrollingEnabled(false);
        // The view stays hidden until setData supplies data.
        setVisibility(GONE);
    }

    public void setData(List<HomeDiyTitle> beanList) {
        // An empty or null list hides the view but leaves the adapter's previous data in place.
        if (ListUtils.isEmpty(beanList)) {
            setVisibility(GONE);
            return;
        }
        this.beanList = beanList;
        // setNewData replaces the adapter's whole list with the one passed in, rather than copying
        // it.
        adapter.setNewData(beanList);
        setVisibility(VISIBLE);
    }

    /**
     * Exposes the inner RecyclerView. It is null until iniView has run.
     */
    public RecyclerView getRe() {
        return view_reco_list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_reco_list;
    }
}
