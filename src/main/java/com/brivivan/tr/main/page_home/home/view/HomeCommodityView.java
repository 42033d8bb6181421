/*
 * Shows a horizontal row of tabs, each a HomeBanner carrying its own goods list, above a
 * four-column grid of the selected tab's goods. index and the isCheck flags on topList items
 * record which tab is selected. setData resets the selection to the first tab, and tapping another
 * tab moves the flag and swaps the grid data. Taps on any goods cell and on the "more" link both
 * open the selected tab's HomeBanner through SkipTools. The view starts hidden and is shown only
 * after setData receives a non-empty list.
 */
package com.brivivan.tr.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
import com.brivivan.tr.main.page_home.home.view.adapter.HomeCommButAdapter;
import com.brivivan.tr.main.page_home.home.view.adapter.HomeCommTopAdapter;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.SkipTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品
 */
public class HomeCommodityView extends BaseXViewGroup {
    private RecyclerView comm_top_re;
    private RecyclerView comm_but_re;
    private LinearLayout comm_more;

    private HomeCommTopAdapter topAdapter;
    private List<HomeBanner> topList;
    private List<Goods> goodsList;
    /**
     * Position of the selected tab in topList; both the goods and "more" handlers read it.
     */
    private int index = 0;
    private HomeCommButAdapter butAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.view_home_comm;
    }

    public HomeCommodityView(Context context) {
        super(context);
    }

    public HomeCommodityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCommodityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeCommodityView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        topList = new ArrayList<>();
        // Both adapters are built here so iniView can attach them and initListener can set their
        // listeners.
        topAdapter = new HomeCommTopAdapter(topList);

        goodsList = new ArrayList<>();
        butAdapter = new HomeCommButAdapter(goodsList);
    }

    @Override
    public void iniView() {
        super.iniView();
        comm_more = findViewById(R.id.comm_more);
        comm_top_re = findViewById(R.id.comm_top_re);
        comm_but_re = findViewById(R.id.comm_but_re);

        //切换栏目
        comm_top_re.setAdapter(topAdapter);
        // A one-row staggered grid laid out horizontally, so the tabs scroll sideways.
        comm_top_re.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        comm_top_re.setNestedScrollingEnabled(false);
        //商品列表
        comm_but_re.setAdapter(butAdapter);
        comm_but_re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        comm_but_re.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab that is already selected returns early, skipping a redundant
                // reload.
                if (topList.get(position).isCheck) return;
                // Every flag is cleared first, so exactly one tab is marked once this handler
                // finishes.
                for (HomeBanner bean : topList) {
                    bean.isCheck = false;
                }
                index = position;
                topList.get(index).isCheck = true;
                // The grid gets the tab's own list object; no copy is made here.
                goodsList = topList.get(index).list;
                topAdapter.notifyDataSetChanged();
                butAdapter.setNewData(goodsList);

            }
        });

        butAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the selected tab rather than the tapped goods position, so every cell opens
                // the same target as the "more" link.
                SkipTools.newSkipAdv(getContext(),topList.get(index));
            }
        });

        comm_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                SkipTools.newSkipAdv(getContext(),topList.get(index));
            }
        });
    }

    public void setData(List<HomeBanner> list) {
        if (ListUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        index = 0;
        // Marks the first tab as selected; the flags of the other items are left as they arrive.
        list.get(index).isCheck = true;
        // topList now refers to the caller's list, so the tab handlers act on it from here on.
        topList = list;
        topAdapter.setNewData(list);
        goodsList = topList.get(index).list;
        butAdapter.setNewData(goodsList);
    }
}
