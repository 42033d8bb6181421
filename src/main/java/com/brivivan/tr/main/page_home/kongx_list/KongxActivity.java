/*
 * Zone screen. getShort fetches the zone configuration, fills the banner and shortcut views, and
 * turns each nav entry into a PostData filter that KongxListView then uses to load groups of
 * goods. Pull-to-refresh repeats the whole fetch, and load-more is off. Taps on a group's more
 * button are routed through SkipTools with that group's target_type and url.
 */
package com.brivivan.tr.main.page_home.kongx_list;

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
import com.brivivan.tr.main.page_home.clinic_list.bean.PostData;
import com.brivivan.tr.main.page_home.clinic_list.bean.PostListInfo;
import com.brivivan.tr.main.page_home.clinic_list.bean.ZoneListBean;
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

public class KongxActivity extends BaseXActivity {

    private SmartRefreshLayout kongx_refresh;
    private ListBannerView list_banner_view;
    private ListShortView list_short_view;
    private KongxListView kongx_list_view;

    /**
     * Launches the screen with no extras; all data is fetched from initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, KongxActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kongx;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("控销专区");
        isTitleVisible(true);
        isTopVisible(true);
    }

    @Override
    protected void initView() {
        super.initView();
        kongx_refresh = findViewById(R.id.kongx_refresh);
        // Load-more is disabled, so a refresh reloads the zone configuration and the goods list
        // together.
        kongx_refresh.setEnableLoadMore(false);

        list_banner_view = findViewById(R.id.list_banner_view);
        list_short_view = findViewById(R.id.list_short_view);
        kongx_list_view = findViewById(R.id.kongx_list_view);

    }

    @Override
    protected void initListener() {
        super.initListener();

        // The adapter is the one KongxListView creates, so its data items are ZoneListBean. Only
        // clicks on re_kongx_more are handled, and KongxListAdapter registers that view for child
        // clicks.
        kongx_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ZoneListBean bean = (ZoneListBean) kongx_list_view.getAdapter().getData().get(position);
                if (view.getId() == R.id.re_kongx_more) {
                    SkipTools.skipNotif(KongxActivity.this, bean.target_type, bean.url);
                }
            }
        });

        kongx_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getShort();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Shows the list's loading state before the first request.
        kongx_list_view.showLoadingView();
        getShort();
    }

    /**
     * Requests the zone configuration with a fixed page_name and client_type. On success it drives
     * the banner, the shortcut grid and then the goods list, in that order.
     */
    public void getShort() {
        //请求地址
        String url = "https://www.shop.example/api/promotion/ad/getZoneByPosition";
        //请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("page_name", "salescontrolzone");
        params.put("client_type", 1);
        // 发送
        OKHttp.get(params, url, new StringCallBack<HttpRoot<KongxBean>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<KongxBean>> response) {
                // Reads body().content without a null check, so a successful response must carry
                // content.
                list_banner_view.setAdvDatas(response.body().content.salescontrolzoneBanner);
                list_short_view.setData(response.body().content.salescontrolzoneNav, 4);

                // With no nav list, no PostData is built and the goods list is not reloaded; its
                // loading view and the refresh are ended instead.
                if (response.body().content.salescontrolzoneNav != null) {
                    PostListInfo postList = new PostListInfo();
                    List<PostData> postData = new ArrayList<>();
                    for (int i = 0; i < response.body().content.salescontrolzoneNav.size(); i++) {
                        PostData data_item = new PostData();
                        // Each nav entry becomes one PostData, in the same order. A null or empty
                        // goods_package_id is sent as "0"; for example, ids "12" and "" become
                        // "12" and "0".
                        if (!TextUtils.isEmpty(response.body().content.salescontrolzoneNav.get(i).goods_package_id)) {
                            data_item.goods_package_id = response.body().content.salescontrolzoneNav.get(i).goods_package_id;
                        } else {
                            data_item.goods_package_id = "0";
                        }
                        data_item.name = response.body().content.salescontrolzoneNav.get(i).name;
                        data_item.url = response.body().content.salescontrolzoneNav.get(i).url;
                        data_item.target_type = response.body().content.salescontrolzoneNav.get(i).target_type;
                        postData.add(data_item);
                    }
                    postList.data = postData;
                    // Hands the filter and the refresh layout to the list view. It stores both,
                    // loads page data, and finishes the refresh when its own request completes.
                    kongx_list_view.getData(postList, kongx_refresh);
                } else {
                    kongx_list_view.hideLoading();
                    kongx_refresh.finishRefresh();
                }
            }

            @Override
            public void onError(Response<HttpRoot<KongxBean>> response) {
                // On error no goods request follows, so the loading view and the pull-to-refresh
                // indicator are closed here.
                kongx_list_view.hideLoading();
                kongx_refresh.finishRefresh();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
