/*
 * Custom view group that lays out HomeDiyTitle cards in a two-column grid through
 * HomeRecoTwoAdapter. iniCreate creates the adapter over an empty list, and iniView attaches it
 * with the grid manager and hides the view. setData replaces the cards and reveals the view when
 * the list is non-empty, and getRe exposes the RecyclerView to callers.
 */
package com.brivivan.tr.main.page_home.home.view.reco_two_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.main.page_home.home.bean.HomeDiyTitle;
import com.brivivan.tr.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeRecoTwoView extends BaseXViewGroup {

    private RecyclerView view_reco_list;
    private List<HomeDiyTitle> beanList;
    private HomeRecoTwoAdapter adapter;

    public HomeRecoTwoView(Context context) {
        super(context);
    }

    public HomeRecoTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecoTwoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeRecoTwoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_reco_two_list;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        adapter = new HomeRecoTwoAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_reco_list = findViewById(R.id.view_reco_list);

        view_reco_list.setAdapter(adapter);

        // Two columns here, so cards sit side by side, each holding its own two-column goods grid.
        view_reco_list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        view_reco_list.setNestedScrollingEnabled(false);
        setVisibility(View.GONE);
    }

    public void setData(List<HomeDiyTitle> data) {
        try {
            // Null or empty data hides the whole view and leaves the previous cards in the
            // adapter.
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


    public RecyclerView getRe() {
        return view_reco_list;
    }
}
