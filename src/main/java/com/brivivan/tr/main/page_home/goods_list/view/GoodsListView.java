/*
 * Loads goods pages in two chained POSTs: the base list asks httpRequestData for a page, the
 * condition search returns goods ids with its page number and total pages, and getGoods then
 * fetches the full Goods records for those ids. Both numbers from the search go to
 * simpleRequestData with the records, so paging follows the search. The success, empty and error
 * paths end in endLoading, which also stops an outer refresh layout when the host gave one.
 */
package com.brivivan.tr.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.ui.other.CmToast;
import com.lzy.okgo.model.Response;
import com.brivivan.tr.R;
import com.brivivan.tr.app.MyApp;
import com.brivivan.tr.base.xxbase.BaseLitsViewGroup;
import com.brivivan.tr.base.xxbase.http.OKHttp;
import com.brivivan.tr.base.xxbase.http.bean.HttpRoot;
import com.brivivan.tr.base.xxbase.http.call.JSONTools;
import com.brivivan.tr.base.xxbase.http.call.StringCallBack;
import com.brivivan.tr.base.xxbase.http.post.PostClass;
import com.brivivan.tr.bean.common.GoodsWords;
import com.brivivan.tr.bean.common.ListGoodsKey;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_cate.new_cate.bean.PostGoods;
import com.brivivan.tr.main.page_home.goods_list.adapter.GoodsListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods list for a GoodsWords: each page is a condition search (ids and paging) followed by the
 * goods records of those ids, as in the factory list. setData starts over with new words. The
 * host may hand an outer refresh layout, ended with every page, and a header that scrolls with
 * the rows.
 */
public class GoodsListView extends BaseLitsViewGroup {

    private GoodsWords words;
    private SmartRefreshLayout outerRefresh;

    public GoodsListView(Context context) {
        super(context);
    }

    public GoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new GoodsListAdapter(new ArrayList<>());
    }

    @Override
    public GoodsListAdapter getAdapter() {
        return (GoodsListAdapter) super.getAdapter();
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    /**
     * The list's own pull-to-refresh layout.
     */
    public SmartRefreshLayout getRefresh() {
        return findViewById(R.id.base_lits_refresh);
    }

    public void setRefresh(SmartRefreshLayout outerRefresh, LinearLayout header) {
        this.outerRefresh = outerRefresh;
        // A view can have only one parent, so the header is detached from any layout holding it
        // before the adapter adds it; header must not be null.
        if (header.getParent() != null) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        getAdapter().addHeaderView(header);
    }

    public void setData(GoodsWords words) {
        this.words = words;
        // The words are stored first because httpRequestData reads them when the reload starts.
        refreshLoading();
    }

    @Override
    protected void httpRequestData(int page) {
        // Until setData has given words there is nothing to search, so loading ends without a
        // request.
        if (words == null) {
            endLoading();
            return;
        }
        String url = "https://www.shop.example/api/goods/search/onCondition";
        OKHttp.post(PostClass.post_onCondition(page, words), url, new StringCallBack<HttpRoot<ListGoodsKey>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<ListGoodsKey>> response) {
                ListGoodsKey goodsKey = response.body().content;
                // The search's own pageNumber and totalPage go along to the second request, since
                // the goods response is a bare list with no paging.
                getGoods(goodsKey.getList(), goodsKey.pageNumber, goodsKey.totalPage);
            }

            @Override
            public void onError(Response<HttpRoot<ListGoodsKey>> response) {
                setIsEmpty(true);
                endLoading();
                CmToast.showLong(getContext(), response.getException().getMessage());
            }
        });
    }

    private void getGoods(List<ListGoodsKey.Item> list, int page, int pageAll) {
        // An empty id list still goes through simpleRequestData with no rows, so the base can
        // close the page or show it empty, and no goods request is sent.
        if (list == null || list.isEmpty()) {
            simpleRequestData(new ArrayList<>(), page, pageAll);
            endLoading();
            return;
        }
        PostGoods postGoods = new PostGoods();
        postGoods.goodsIdList = new ArrayList<>();
        for (ListGoodsKey.Item item : list) {
            // Ids are sent as strings in goodsIdList, e.g. ids 12 and 40 become "12" and "40".
            postGoods.goodsIdList.add(String.valueOf(item.getGoodsId()));
        }
        String url = "https://www.shop.example/api/goods/goodsInfo/list";
        OKHttp.post(JSONTools.toJSON(postGoods), url, new StringCallBack<HttpRoot<List<Goods>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<Goods>>> response) {
                simpleRequestData(response.body().content, page, pageAll);
            }

            @Override
            public void onError(Response<HttpRoot<List<Goods>>> response) {
                // No endLoading here: onFinish below ends the loading after success and error
                // alike.
                setIsEmpty(true);
                CmToast.showLong(getContext(), response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                endLoading();
            }
        });
    }

    private void endLoading() {
        hideLoading();
        if (outerRefresh != null) {
            // Also stops the host's outer refresh indicator; without this a pull on the outer
            // layout would keep spinning.
            outerRefresh.finishRefresh();
        }
    }
}
