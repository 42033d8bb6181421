/*
 * Builds the factory policy screen from a banner strip and a FacListView of goods. initData starts
 * the list loading through setData and then issues a GET for the ad zone banners. Neither request
 * waits for the other, so either one may finish first. Taps on a row's child views open the goods
 * or add it through GoodsItemGo, the same routing the other goods screens use.
 */
package com.brivivan.tr.main.page_home.factory_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.brivivan.tr.R;
import com.brivivan.tr.app.MyApp;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.base.xxbase.http.OKHttp;
import com.brivivan.tr.base.xxbase.http.bean.HttpRoot;
import com.brivivan.tr.base.xxbase.http.call.StringCallBack;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.clinic_list.view.ListBannerView;
import com.brivivan.tr.tools.item.GoodsItemGo;

import java.util.HashMap;
import java.util.Map;

public class FactoryActivity extends BaseXActivity {

    /**
     * Both views are looked up in initView and must not be used before it runs.
     */
    private ListBannerView list_banner_view;
    private FacListView fac_list_view;


    public static void start(Context context) {
        context.startActivity(new Intent(context, FactoryActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("厂家政策");
        isTitleVisible(true);
        isTopVisible(true);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_factory;
    }

    @Override
    protected void initView() {
        super.initView();
        list_banner_view = findViewById(R.id.list_banner_view);
        fac_list_view = findViewById(R.id.fac_list_view);
    }

    @Override
    protected void initListener() {
        super.initListener();


        fac_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row comes from the list's adapter data at the tapped position. Ids other
                // than regm_lyout and regm_add are ignored.
                Goods goods = (Goods) fac_list_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.regm_lyout:
                        GoodsItemGo.goods_start(FactoryActivity.this, goods);
                        break;
                    case R.id.regm_add:
                        GoodsItemGo.goods_add(FactoryActivity.this, goods);
                        break;
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // setData creates the list filter and starts loading, so it relies on initView having
        // already found fac_list_view.
        fac_list_view.setData();
        getHttp();

    }

    /**
     * Requests banners with page_name factorypolicyzone and client_type 1. On success, the
     * FacBean's factorypolicyzoneBanner list goes straight to the banner view. On failure the
     * banner view is left untouched, because onError does nothing.
     */
    private void getHttp() {
        Map<String, Object> map = new HashMap<>();
        map.put("page_name", "factorypolicyzone");
        map.put("client_type", 1);


        String url = "https://www.shop.example/api/promotion/ad/getZoneByPosition";

        OKHttp.get(map, url, new StringCallBack<HttpRoot<FacBean>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<FacBean>> response) {
                list_banner_view.setAdvDatas(response.body().content.factorypolicyzoneBanner);
            }

            @Override
            public void onError(Response<HttpRoot<FacBean>> response) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


}
