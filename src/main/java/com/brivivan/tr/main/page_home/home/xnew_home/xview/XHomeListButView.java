/*
 * Vertical list of Goods in which each row has an add-to-cart button and a tappable layout. Nested
 * scrolling is off, so the list moves with its enclosing page. It keeps a page number and exposes
 * its adapter and RecyclerView, so the hosting screen can drive paging. simpleRequestData also
 * switches a SmartRefreshLayout's load-more on or off. Items arrive through setList, addList or
 * simpleRequestData, and the child-click handler reads goodsList by position.
 */
package com.brivivan.tr.main.page_home.home.xnew_home.xview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.home.view.adapter.HomeButAdapter;
import com.brivivan.tr.tools.item.GoodsItemGo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class XHomeListButView extends BaseXViewGroup {
    public XHomeListButView(Context context) {
        super(context);
    }

    public XHomeListButView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XHomeListButView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XHomeListButView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_but;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        goodsList = new ArrayList<>();
        // The adapter starts over goodsList. setList later replaces both together, so the two keep
        // referring to the same items.
        adapter = new HomeButAdapter(goodsList);
    }

    private RecyclerView hbut_re;
    /**
     * Current page, as last set by simpleRequestData or setPage. It starts at 0 before any page
     * has been loaded.
     */
    private int page = 0;

    @Override
    public void iniView() {
        super.iniView();
        hbut_re = findViewById(R.id.hbut_re);
        hbut_re.setAdapter(adapter);
        hbut_re.setLayoutManager(new LinearLayoutManager(getContext()));
        hbut_re.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes goodsList, so goodsList must hold the same items, in the
                // same order, as the adapter shows.
                Goods goods = goodsList.get(position);
                int id = view.getId();
                // Only these two child ids react to a tap; any other child click does nothing.
                if (id == R.id.regm_add) {//加入购物车
                    GoodsItemGo.goods_add(getContext(), goods);
                } else if (id == R.id.regm_lyout) {//跳转到详情
                    GoodsItemGo.goods_start(getContext(), goods);
                }

            }
        });
    }

    private List<Goods> goodsList;
    private HomeButAdapter adapter;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public HomeButAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRe() {
        return hbut_re;
    }

    /**
     * Applies one page of results. A page of 1 or less replaces the shown data, and higher pages
     * append to it. A null list clears the adapter and returns before the page or load-more state
     * changes. For example, page 3 of pagecount 3 appends its items and disables load-more, while
     * page 1 of 5 replaces the items and leaves load-more on.
     */
    public void simpleRequestData(List list, int page, int pagecount,  SmartRefreshLayout smartRefreshLayout) {
        if (list == null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            return;
        }
        this.page = page;
        if (page >= pagecount) {//最后一页
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
        if (page <= 1) {
            adapter.getData().clear();
            adapter.addData(list);
        } else {
            adapter.addData(list);
        }
    }

    /**
     * Appends to goodsList and then redraws the whole list, rather than notifying only the
     * inserted range.
     */
    public void addList(List<Goods> goods) {
        goodsList.addAll(goods);
        adapter.notifyDataSetChanged();
    }

    /**
     * Points goodsList at the caller's list itself and gives that same list to the adapter, so the
     * click handler and the rows stay aligned.
     */
    public void setList(List<Goods> trItems) {
        this.goodsList = trItems;
        adapter.setNewData(goodsList);
    }
}
