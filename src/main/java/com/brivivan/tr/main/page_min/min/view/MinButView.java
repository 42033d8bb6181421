/*
 * Grid of menu entries. iniCreate loads the list from INIData.getMinBut and wraps it in a
 * MinButAdapter, then iniView attaches that adapter to a four-column grid. iniView uses the
 * adapter built in iniCreate, so iniCreate must be called first.
 */
package com.brivivan.tr.main.page_min.min.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.main.page_min.min.INIData;
import com.brivivan.tr.main.page_min.min.adapter.MinButAdapter;
import com.brivivan.tr.main.page_min.min.bean.MenuItem;

import java.util.List;

public class MinButView extends BaseXViewGroup {
    private RecyclerView min_but_re;
    private MinButAdapter adapter;
    private List<MenuItem> beanList;

    public MinButView(Context context) {
        super(context);
    }

    public MinButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public MinButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinButView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // The list is loaded once. This view has no refresh method, so later changes have to go
        // through the adapter that getQtAdapter returns.
        beanList = INIData.getMinBut();
        adapter = new MinButAdapter(beanList);

    }

    @Override
    public void iniView() {
        super.iniView();
        min_but_re = findViewById(R.id.min_but_re);
        min_but_re.setAdapter(adapter);
        min_but_re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Nested scrolling is off so the grid does not scroll on its own inside a scrolling
        // parent.
        min_but_re.setNestedScrollingEnabled(false);
    }

    public MinButAdapter getQtAdapter() {
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_but;
    }


}
