/*
 * Shows the clinic zone screen by chaining two requests. A GET to the zone endpoint returns banner
 * and navigation lists. The banners go to ListBannerView, and the navigation entries go to
 * ListShortView in a 4-column grid. The navigation entries are also copied into a PostListInfo
 * that ClinListView posts to fetch each zone's goods. Pull-to-refresh reruns the whole chain. The
 * SmartRefreshLayout is handed down so the list view can end the spinner when the second request
 * finishes.
 */
package com.brivivan.tr.main.page_home.clinic_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.brivivan.tr.R;
import com.brivivan.tr.app.MyApp;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.base.xxbase.http.OKHttp;
import com.brivivan.tr.base.xxbase.http.bean.HttpRoot;
import com.brivivan.tr.base.xxbase.http.call.StringCallBack;
import com.brivivan.tr.main.page_home.clinic_list.bean.ClinicBean;
import com.brivivan.tr.main.page_home.clinic_list.bean.PostData;
import com.brivivan.tr.main.page_home.clinic_list.bean.PostListInfo;
import com.brivivan.tr.main.page_home.clinic_list.bean.ZoneListBean;
import com.brivivan.tr.main.page_home.clinic_list.view.ClinListView;
import com.brivivan.tr.main.page_home.clinic_list.view.ListBannerView;
import com.brivivan.tr.main.page_home.clinic_list.view.ListShortView;
import com.brivivan.tr.tools.SkipTools;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 诊所专区
 */
public class ClinicActivity extends BaseXActivity {

    private ListBannerView list_banner_view;
    private ClinListView clin_list_view;
    private ListShortView list_short_view;
    private SmartRefreshLayout clin_refresh;

    /**
     * No extras are put on the intent, so the screen always builds itself from the network.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ClinicActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clinic;
    }

    @Override
    protected void initCreate(Bundle bundle) {
        super.initCreate(bundle);
        setTitleText("诊所专区");
        isTitleVisible(true);
        isTopVisible(true);
    }

    @Override
    protected void initView() {
        super.initView();
        clin_refresh = findViewById(R.id.clin_refresh);
        // Only pull-to-refresh is used, because the zone rows come from the navigation entries of
        // a single response rather than from paging triggered here.
        clin_refresh.setEnableLoadMore(false);
        list_banner_view = findViewById(R.id.list_banner_view);
        list_short_view = findViewById(R.id.list_short_view);
        clin_list_view = findViewById(R.id.clin_list_view);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Looks the zone up in the adapter's data by position, so this data must match the rows on
        // screen.
        clin_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ZoneListBean zoneListBean = (ZoneListBean) clin_list_view.getAdapter().getData().get(position);
                // Only the "more" control of a zone row reacts; other child clicks are ignored.
                if (view.getId() == R.id.re_clin_more) {
                    SkipTools.skipNotif(ClinicActivity.this, zoneListBean.target_type, zoneListBean.url);
                }
            }
        });
        clin_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from the zone request, so the banner, the shortcuts and the
                // goods rows are all rebuilt.
                getShort();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        clin_list_view.showLoadingView();
        getShort();
    }

    public void getShort() {
        // page_name and client_type select which zone content the server returns.
        Map<String, Object> map = new HashMap<>();
        map.put("page_name", "cliniczone");
        map.put("client_type", 1);
        OKHttp.get(map, "https://www.clinic-mall.example/api/promotion/ad/getZoneByPosition", new StringCallBack<HttpRoot<ClinicBean>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<ClinicBean>> response) {
                // Each of these setters hides its own view when it receives a null or empty list.
                list_banner_view.setAdvDatas(response.body().content.cliniczoneBanner);
                list_short_view.setData(response.body().content.cliniczoneNav, 4);
                PostListInfo postListInfo = new PostListInfo();
                List<PostData> postData = new ArrayList<>();
                // Builds one PostData per navigation entry, in order; for example, package ids
                // "12", null and "" become "12", "0" and "0".
                for (int i = 0; response.body().content.cliniczoneNav != null && i < response.body().content.cliniczoneNav.size(); i++) {
                    PostData data_item = new PostData();
                    if (!TextUtils.isEmpty(response.body().content.cliniczoneNav.get(i).goods_package_id)) {
                        data_item.goods_package_id = response.body().content.cliniczoneNav.get(i).goods_package_id;
                    } else {
                        // An empty or null package id is sent as "0", so every entry carries a
                        // value.
                        data_item.goods_package_id = "0";
                    }
                    data_item.name = response.body().content.cliniczoneNav.get(i).name;
                    data_item.url = response.body().content.cliniczoneNav.get(i).url;
                    data_item.target_type = response.body().content.cliniczoneNav.get(i).target_type;
                    postData.add(data_item);
                }
                // pageNumber and pageSize stay at zero here; ClinListView fills them in before
                // posting.
                postListInfo.data = postData;
                // On success, the refresh spinner is finished by ClinListView's onFinish, not in
                // this method.
                clin_list_view.getData(postListInfo, clin_refresh);
            }

            @Override
            public void onError(Response<HttpRoot<ClinicBean>> response) {
                // The goods request never starts on failure, so the spinner has to be stopped here
                // instead.
                clin_list_view.hideLoading();
                clin_refresh.finishRefresh();
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
