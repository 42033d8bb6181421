/*
 * Goods list for the zone. Nothing is requested until getData or getDataLoading supplies a
 * PostListInfo. After that, each page request posts that object as JSON with pageSize 10 and the
 * requested page number. Results reach the base class through simpleRequestData. Every request,
 * whether it succeeds or fails, ends by hiding the loading state and finishing both indicators on
 * the stored SmartRefreshLayout.
 */
package com.brivivan.tr.main.page_home.kongx_list;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hezong.live.tools.JSONTools;
import com.lzy.okgo.model.Response;
import com.brivivan.tr.app.MyApp;
import com.brivivan.tr.base.xxbase.BaseLitsViewGroup;
import com.brivivan.tr.base.xxbase.http.OKHttp;
import com.brivivan.tr.base.xxbase.http.bean.HttpRoot;
import com.brivivan.tr.base.xxbase.http.call.StringCallBack;
import com.brivivan.tr.main.page_home.clinic_list.bean.PostListInfo;
import com.brivivan.tr.main.page_home.clinic_list.bean.ZoneListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class KongxListView extends BaseLitsViewGroup {
    public SmartRefreshLayout refreshLayout;
    public PostListInfo postList;

    public KongxListView(Context context) {
        super(context);
    }

    public KongxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KongxListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KongxListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts with an empty list of sections; rows arrive only from httpRequestData.
        return new KongxListAdapter(new ArrayList<ZoneListBean>());
    }

    @Override
    protected void httpRequestData(int mPageNumber) {
        //加载数据
        if (postList == null) {
            hideLoading();
            return;
        }
        // The same PostListInfo instance is changed for each page, so the caller's object ends up
        // holding the last page number requested.
        postList.pageSize = 10;
        postList.pageNumber = mPageNumber;
        //请求地址
        String url = "https://www.shop.example/api/promotion/ad/getAdGoods";

        // 发送
        OKHttp.post(JSONTools.toJSON(postList), url, new StringCallBack<HttpRoot<List<ZoneListBean>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<ZoneListBean>>> response) {
                simpleRequestData(response.body().content, 0, 0);
            }

            @Override
            public void onError(Response<HttpRoot<List<ZoneListBean>>> response) {
            }

            @Override
            public void onFinish() {
                hideLoading();
                // Only getData sets refreshLayout, so getData must have run before any request
                // finishes.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void AdapterListener() {
        super.AdapterListener();
        // Turns off nested scrolling on the base class's RecyclerView after the base listeners are
        // set up.
        getRecy().setNestedScrollingEnabled(false);
    }

    /**
     * Stores the filter and the refresh layout used in onFinish, then calls the base class's
     * refresh.
     */
    public void getData(PostListInfo postList, SmartRefreshLayout refreshLayout) {
        this.postList = postList;
        this.refreshLayout = refreshLayout;
        refresh();
    }

    /**
     * Replaces only the filter and reloads through refreshLoading; refreshLayout keeps whatever
     * getData last set.
     */
    public void getDataLoading(PostListInfo postList) {
        this.postList = postList;
        refreshLoading();
    }
}
