/*
 * Loads the factory policy goods list with two network calls per page. A search filtered by a
 * GoodsWords with customizedLabel 130 returns goods ids and paging numbers. A second call then
 * fetches the full Goods records for those ids and passes them, with the search's page numbers, to
 * simpleRequestData. setData has to run first, because httpRequestData reads the words field it
 * creates. Errors from either call mark the list empty and show the exception message as a toast.
 */
package com.brivivan.tr.main.page_home.factory_list;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.ui.other.CmToast;
import com.lzy.okgo.model.Response;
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
import com.brivivan.tr.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class FacListView extends BaseLitsViewGroup {


    public FacListView(Context context) {
        super(context);
    }

    public FacListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public FacListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public FacListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }


    @Override
    protected BaseQuickAdapter setAdapter() {
        return new FacListAdapter(new ArrayList<>());
    }

    /**
     * Null until setData runs. Every request puts its filter values into the search body.
     */
    private GoodsWords words;

    @Override
    protected void httpRequestData(int currentpage) {

        String post = PostClass.post_onCondition(currentpage, words);
        String url = "https://www.shop.example/api/goods/search/onCondition";

        OKHttp.post(post, url, new StringCallBack<HttpRoot<ListGoodsKey>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<ListGoodsKey>> response) {
                ListGoodsKey goodsKey = response.body().content;
                List<ListGoodsKey.Item> list = goodsKey.getList();
                int page_current = goodsKey.pageNumber;
                int totalPage = goodsKey.totalPage;
                // the search only returns ids, the goods details are loaded separately
                getGoods(list, page_current, totalPage);
            }

            @Override
            public void onError(Response<HttpRoot<ListGoodsKey>> response) {
                // A failed search never reaches getGoods, so the loading indicator is hidden here;
                // this call's onFinish does nothing.
                setIsEmpty(true);
                hideLoading();
                CmToast.showLong(getContext(), response.getException().getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    /**
     * Turns the search hits into a list of string ids, posts it to the goods info endpoint, and on
     * success forwards the goods with page and pageAll unchanged. Paging therefore follows the
     * search response, not the second one. For example, hits with goods ids 7 and 9 become the
     * list "7", "9".
     */
    public void getGoods(List<ListGoodsKey.Item> list, int page, int pageAll) {

        List<String> ids = new ArrayList<>();
        for (ListGoodsKey.Item item: list
        ) {
            ids.add(String.valueOf(item.getGoodsId()));
        }

        PostGoods postGoods = new PostGoods();
        postGoods.goodsIdList = ids;

        String post = JSONTools.toJSON(postGoods);
        String url = "https://www.shop.example/api/goods/goodsInfo/list";

        OKHttp.post(post, url, new StringCallBack<HttpRoot<List<Goods>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<Goods>>> response) {
                // An empty or missing detail list marks the view empty and returns before
                // simpleRequestData, so the page numbers from that search are not passed on.
                if (ListUtils.isEmpty(response.body().content)) {
                    setIsEmpty(true);
                    return;
                } else {
                    setIsEmpty(false);
                }

                List<Goods> goodsList = response.body().content;
                simpleRequestData(goodsList, page, pageAll);

            }

            @Override
            public void onError(Response<HttpRoot<List<Goods>>> response) {
                setIsEmpty(true);
                CmToast.showLong(getContext(), response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                // Runs after either success or error, so the loading indicator is hidden whenever
                // the detail request ends.
                hideLoading();
            }
        });
    }

    /**
     * Resets the filter to customizedLabel 130 and then calls refreshLoading. The filter has to be
     * assigned first, because the request builds its body from it.
     */
    public void setData() {
        words = new GoodsWords();
        words.customizedLabel = 130;
        refreshLoading();

    }


}
