/*
 * A paging list: pull-to-refresh layout, RecyclerView with the subclass' adapter, an empty view
 * and a loading overlay. refresh()/refreshLoading() (and a pull) ask httpRequestData for page 1,
 * a load-more for the page after the last one loaded. The subclass hands each page back with
 * simpleRequestData(list, page, pageAll): page 1 replaces the rows, later pages append; load-more
 * ends when the page comes back empty or page >= pageAll (so (list, 0, 0) is a one-shot list).
 * With isErr() (default) an empty list shows the empty view.
 */
package com.brivivan.tr.base.xxbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivan.tr.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLitsViewGroup extends FrameLayout {

    private SmartRefreshLayout base_lits_refresh;
    private RecyclerView base_lits_recy;
    private View base_lits_empty;
    private View base_lits_loading;
    private BaseQuickAdapter adapter;
    // last page loaded, and the page being asked for
    private int page = 1;
    private int requestPage = 1;

    public BaseLitsViewGroup(Context context) {
        super(context);
        init(context);
    }

    public BaseLitsViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseLitsViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseLitsViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.base_lits_view, this);
        base_lits_refresh = findViewById(R.id.base_lits_refresh);
        base_lits_recy = findViewById(R.id.base_lits_recy);
        base_lits_empty = findViewById(R.id.base_lits_empty);
        base_lits_loading = findViewById(R.id.base_lits_loading);
        ClassicsHeader header = findViewById(R.id.base_lits_header);
        ClassicsFooter footer = findViewById(R.id.base_lits_footer);

        base_lits_recy.setLayoutManager(setLayoutManager());
        adapter = setAdapter();
        base_lits_recy.setAdapter(adapter);

        base_lits_refresh.setEnableRefresh(isRefresh());
        base_lits_refresh.setEnableLoadMore(isLoadMore());
        base_lits_refresh.setEnableAutoLoadMore(isAutoLoadMore());
        base_lits_loading.setBackgroundColor(setLoading_bg());
        header.setPrimaryColor(setHeander_color());
        header.setAccentColor(setHeander_txt_color());
        footer.setPrimaryColor(setfooter_color());
        footer.setAccentColor(setfooter_txt_color());
        AdapterListener();
    }

    protected abstract BaseQuickAdapter setAdapter();

    /**
     * Loads page `page` (1 = first) and answers with simpleRequestData and hideLoading.
     */
    protected abstract void httpRequestData(int page);

    protected RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected boolean isRefresh() {
        return false;
    }

    protected boolean isLoadMore() {
        return false;
    }

    protected boolean isAutoLoadMore() {
        return false;
    }

    protected boolean isErr() {
        return true;
    }

    protected int setLoading_bg() {
        return getContext().getColor(R.color.page_bg);
    }

    protected int setHeander_color() {
        return getContext().getColor(R.color.page_bg);
    }

    protected int setHeander_txt_color() {
        return getContext().getColor(R.color.C3);
    }

    protected int setfooter_color() {
        return getContext().getColor(R.color.page_bg);
    }

    protected int setfooter_txt_color() {
        return getContext().getColor(R.color.C3);
    }

    /**
     * Wires pull-to-refresh and load-more to the page requests; runs once the list is built.
     */
    public void AdapterListener() {
        base_lits_refresh.setOnRefreshListener(layout -> requestData(1));
        base_lits_refresh.setOnLoadMoreListener(layout -> requestData(page + 1));
    }

    private void requestData(int page) {
        requestPage = page;
        httpRequestData(page);
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    protected RecyclerView getRecy() {
        return base_lits_recy;
    }

    /**
     * Reloads page 1 without the loading overlay.
     */
    public void refresh() {
        requestData(1);
    }

    /**
     * Shows the loading overlay, then reloads page 1.
     */
    public void refreshLoading() {
        showLoadingView();
        requestData(1);
    }

    public void showLoadingView() {
        base_lits_loading.setVisibility(VISIBLE);
    }

    /**
     * Hides the overlay and ends the refresh / load-more animations.
     */
    public void hideLoading() {
        base_lits_loading.setVisibility(GONE);
        base_lits_refresh.finishRefresh();
        base_lits_refresh.finishLoadMore();
    }

    /**
     * Empty: a first page clears the rows and shows the empty view, a later page ends load-more.
     * Not empty: hides the empty view.
     */
    protected void setIsEmpty(boolean empty) {
        if (empty && requestPage <= 1) adapter.setNewData(new ArrayList());
        base_lits_empty.setVisibility(empty && adapter.getData().isEmpty() ? VISIBLE : GONE);
        if (empty) base_lits_refresh.setEnableLoadMore(false);
    }

    @SuppressWarnings("unchecked")
    protected void simpleRequestData(List list, int page, int pageAll) {
        if (requestPage <= 1) {
            adapter.setNewData(list == null ? new ArrayList() : list);
        } else if (list != null) {
            adapter.addData(list);
        }
        this.page = requestPage;
        boolean more = list != null && !list.isEmpty() && page < pageAll;
        base_lits_refresh.setEnableLoadMore(isLoadMore() && more);
        if (isErr()) setIsEmpty(adapter.getData().isEmpty());
    }
}
