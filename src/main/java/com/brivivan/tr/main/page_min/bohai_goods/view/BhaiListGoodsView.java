/*
 * Shows a goods list that can be refreshed and paged, with the query set through setData. setData
 * stores the channel and name keyword in fields and then starts a refresh, and every page request
 * reads those fields. Each request asks for 30 items. The response's list and page totals go to
 * simpleRequestData. The loading indicator is hidden when the request ends.
 */
package com.brivivan.tr.main.page_min.bohai_goods.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.brivivan.tr.app.MyApp;
import com.brivivan.tr.base.xxbase.BaseLitsViewGroup;
import com.brivivan.tr.base.xxbase.http.OKHttp;
import com.brivivan.tr.base.xxbase.http.bean.HttpRoot;
import com.brivivan.tr.base.xxbase.http.bean.XPageList;
import com.brivivan.tr.base.xxbase.http.call.StringCallBack;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_min.bohai_goods.adapter.BhaiGoodsAdapter;

import java.util.ArrayList;

public class BhaiListGoodsView extends BaseLitsViewGroup {
    private int channel;
    private String edt_key;

    public BhaiListGoodsView(Context context) {
        super(context);
    }

    public BhaiListGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BhaiListGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BhaiListGoodsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new BhaiGoodsAdapter(new ArrayList<Goods>());
    }

    @Override
    protected boolean isRefresh() {
        // Answers yes to the base class's refresh query.
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        // Answers yes to the base class's load-more query.
        return true;
    }

    @Override
    protected void httpRequestData(int page) {
        HttpParams params = new HttpParams();
        // Both values come from the latest setData call. Before any call, channel is 0 and the
        // keyword is null.
        params.put("channel", channel);
        params.put("name", edt_key);
        params.put("pageSize", 30);
        params.put("pageNumber", page);
        OKHttp.get(params, "https://www.shop.example/api/goods/bohai/list", new StringCallBack<HttpRoot<XPageList<Goods>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<XPageList<Goods>>> response) {
                // Expects the body's content to hold the page list plus total pages and total
                // records.
                simpleRequestData(response.body().content.list, response.body().content.totalPage, response.body().content.totalRecords);
            }

            @Override
            public void onError(Response<HttpRoot<XPageList<Goods>>> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success and error alike, so the indicator is cleared either
                // way.
                hideLoading();
            }
        });
    }

    /**
     * 设置数据
     */
    public void setData(int channel, String edt_key) {
        this.channel = channel;
        this.edt_key = edt_key;
        // The fields are assigned before refreshLoading, so any request made from now on uses the
        // new channel and keyword.
        refreshLoading();
    }
}
