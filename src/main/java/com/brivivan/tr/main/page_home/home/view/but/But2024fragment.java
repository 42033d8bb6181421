/*
 * Bottom page of the old home (recommended for you): the recommended pictures (recommendPic) as a
 * carousel above a paged feed of recommended goods (position indexRecommendFor). The page sits in
 * NewHomeFragment's pager, so loading more goes through the home page's refresh layout, reached
 * through the footer handed over with setButRefresh: load-more is enabled while pages remain.
 */
package com.brivivan.tr.main.page_home.home.view.but;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseXFragment;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
import com.brivivan.tr.main.page_home.home.bean.PageList;
import com.brivivan.tr.main.page_home.home.view.HomeAcrossbannerView;
import com.brivivan.tr.main.page_home.home.view.adapter.HomeButAdapter;
import com.brivivan.tr.tools.item.GoodsItemGo;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * page holds the last pageNumber the server returned; 0 means nothing is loaded yet, so the first
 * request asks for page 1.
 */
public class But2024fragment extends BaseXFragment {
    private List<HomeBanner> recommendPic;
    /**
     * Footer of the home page's SmartRefreshLayout; its parent is looked up at each use rather
     * than stored.
     */
    private ClassicsFooter butRefresh;
    private HomeButAdapter adapter;
    private int page = 0;

    public static But2024fragment newInstance(List<HomeBanner> recommendPic) {
        Bundle args = new Bundle();
        // The list is copied into an ArrayList so it can travel in the bundle as a Serializable;
        // null stays null.
        args.putSerializable("recommendPic", recommendPic == null ? null : new ArrayList<>(recommendPic));
        But2024fragment fragment = new But2024fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only stored: the page is not attached yet when the home page hands the footer over.
     */
    public void setButRefresh(ClassicsFooter butRefresh) {
        this.butRefresh = butRefresh;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_but2024;
    }

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        if (getArguments() != null) {
            // Unchecked cast back from the bundle; without arguments recommendPic stays null and
            // is passed to the picture header as it is.
            recommendPic = (List<HomeBanner>) getArguments().getSerializable("recommendPic");
        }
        // The adapter is built before the view so that initView and initListener can both use it.
        adapter = new HomeButAdapter(new ArrayList<>());
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView but_re = findViewById(R.id.but_re);
        but_re.setLayoutManager(new LinearLayoutManager(getContext()));
        but_re.setAdapter(adapter);
        //推荐图片
        HomeAcrossbannerView picView = new HomeAcrossbannerView(getContext());
        // Added as a header so the picture strip scrolls above the goods.
        adapter.addHeaderView(picView);
        picView.setData(recommendPic, 0.3);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only regm_lyout and regm_add are acted on; taps on other children do nothing.
                Goods goods = (Goods) adapter.getItem(position);
                if (view.getId() == R.id.regm_lyout) {
                    GoodsItemGo.goods_start(getContext(), goods);
                } else if (view.getId() == R.id.regm_add) {
                    GoodsItemGo.goods_add(getContext(), goods);
                }
            }
        });
        // Registered only if setButRefresh ran before initListener and the footer already sits in
        // a SmartRefreshLayout.
        if (getRefresh() != null) {
            getRefresh().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    getButHttp();
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Reset to 0 so the request asks for page 1 and its result replaces the list.
        page = 0;
        getButHttp();
    }

    /**
     * The home page's refresh layout, which holds the footer; null without a footer.
     */
    private SmartRefreshLayout getRefresh() {
        // Resolved on each call, so a footer that is missing or not yet attached yields null
        // instead of failing.
        return butRefresh != null && butRefresh.getParent() instanceof SmartRefreshLayout ? (SmartRefreshLayout) butRefresh.getParent() : null;
    }

    //推荐商品
    private void getButHttp() {
        // Asks for page + 1: after pageNumber 2 came back, the next load asks for 3.
        CommonApi.newBuildIndexButApi("indexRecommendFor", page + 1).submit(new RequestBack<ResponseData<PageList<Goods>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PageList<Goods>> response) {
                SmartRefreshLayout refresh = getRefresh();
                if (refresh != null) {
                    // The footer is closed before any check, so it stops loading even on an error
                    // reply.
                    refresh.finishLoadMore();
                }
                // A non-200 code or empty content shows the server message and leaves page as it
                // was, so the next load asks for the same page again.
                if (response.getCode() != 200 || response.getContent() == null) {
                    CmToast.showLong(getContext(), response.getMessage());
                    return;
                }
                PageList<Goods> content = response.getContent();
                // A null list is treated as empty, so setNewData and addData always get a list.
                List<Goods> list = content.list == null ? new ArrayList<>() : content.list;
                // page follows the pageNumber the server returned, not the one that was requested.
                page = content.pageNumber;
                // Page 1 or below replaces the list, as on a fresh start; later pages are
                // appended.
                if (page <= 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                if (refresh != null) {
                    // Load-more stays on while pages remain: with totalPage 3, pages 1 and 2
                    // enable it and page 3 turns it off.
                    refresh.setEnableLoadMore(page < content.totalPage);
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failure also closes the footer and leaves page unchanged, so the same page is
                // asked for again.
                if (getRefresh() != null) {
                    getRefresh().finishLoadMore();
                }
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
            }
        });
    }
}
