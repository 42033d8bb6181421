/*
 * Shows the zone rows. getData must be called first, because httpRequestData reads the postList
 * and refreshLayout fields it stores. Each request serializes postList to JSON with a page size of
 * 10 and the requested page number, posts it, and passes the returned zone list to
 * simpleRequestData. onFinish runs on both success and failure, clearing the loading state and
 * ending refresh and load-more on the stored layout.
 */
package com.brivivan.tr.main.page_home.clinic_list.view;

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

public class ClinListView extends BaseLitsViewGroup {

    /**
     * Held by reference, so its paging fields are overwritten on every request.
     */
    public PostListInfo postList;
    public SmartRefreshLayout refreshLayout;

    public ClinListView(Context context) {
        super(context);
    }

    public ClinListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClinListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClinListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new ClinListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int pageNumber) {
        // A page size of 10 is fixed here, whatever the caller put in the object.
        postList.pageSize = 10;
        postList.pageNumber = pageNumber;
        String postStr = JSONTools.toJSON(postList);
        OKHttp.post(postStr, "https://www.clinic-mall.example/api/promotion/ad/getAdGoods", new StringCallBack<HttpRoot<List<ZoneListBean>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<ZoneListBean>>> response) {
                simpleRequestData(response.body().content, 0, 0);
            }

            // Nothing is done on error; the loading and refresh cleanup still runs in onFinish.
            @Override
            public void onError(Response<HttpRoot<List<ZoneListBean>>> response) {

            }

            @Override
            public void onFinish() {
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void AdapterListener() {
        super.AdapterListener();
        // Stops the row list from scrolling on its own inside the page.
        getRecy().setNestedScrollingEnabled(false);
    }

    public void getData(PostListInfo postListInfo, SmartRefreshLayout refreshLayout) {
        this.postList = postListInfo;
        // Both fields are set before refresh() because the request callbacks read them.
        this.refreshLayout = refreshLayout;
        refresh();
    }

    public void getDataLoading(PostListInfo postListInfo) {
        this.postList = postListInfo;
        refreshLoading();
    }
}
