/*
 * Pages through the first-purchase zone goods, 30 items per page, filtered by the keywords field,
 * with refresh and automatic load-more turned on. Each response goes to the base list's
 * simpleRequestData. The first page also fills the banner view that the owning activity supplied
 * through setBannerView. getHttp starts a new search: it stores the text and then calls
 * refreshLoading.
 */
package com.brivivan.tr.main.page_home.frist_goods;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.brivivan.tr.R;
import com.brivivan.tr.app.MyApp;
import com.brivivan.tr.base.xxbase.BaseLitsViewGroup;
import com.brivivan.tr.base.xxbase.http.OKHttp;
import com.brivivan.tr.base.xxbase.http.bean.HttpRoot;
import com.brivivan.tr.base.xxbase.http.bean.XPageData;
import com.brivivan.tr.base.xxbase.http.call.StringCallBack;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.goods_list.adapter.GoodsListAdapter;
import com.brivivan.tr.main.page_home.goods_list.view.GoodsBannerDisView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FristGoodsListView extends BaseLitsViewGroup {
    /**
     * Must be set through setBannerView before a first-page response arrives, because onSuccess
     * writes banners into it without checking for null.
     */
    private GoodsBannerDisView frist_banner_view;

    public FristGoodsListView(Context context) {
        super(context);
    }

    public FristGoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public FristGoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public FristGoodsListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new GoodsListAdapter(new ArrayList<>());
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isAutoLoadMore() {
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected int setLoading_bg() {
        // Returns a resolved colour value rather than a resource id; the transparent colour is
        // what the base class gets as its loading background.
        return getContext().getColor(R.color.transparent);
    }

    /**
     * Public and read each time a request is built, so changing it affects the next page
     * requested. It defaults to empty.
     */
    public String keywords = "";

    @Override
    protected void httpRequestData(int currentpage) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 30);
        map.put("pageNumber", currentpage);
        map.put("name", keywords);
        String url = "https://www.shop.example/api/activity/first/zone";

        OKHttp.get(map, url, new StringCallBack<HttpRoot<XPageData<Goods>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<XPageData<Goods>>> response) {
                // the banner only comes with the first page
                if (response.body().content.current_page == 1) {
                    frist_banner_view.setAdvDatas(response.body().content.banner_app);
                }
                // The page number and total are taken from the response, so paging follows what
                // the server reports rather than the currentpage that was requested.
                simpleRequestData(response.body().content.data, response.body().content.current_page
                        , response.body().content.total);
            }

            @Override
            public void onFinish() {
                // Runs after both success and error. Since onError does nothing, a failed page
                // only hides the loading indicator.
                hideLoading();
            }

            @Override
            public void onError(Response<HttpRoot<XPageData<Goods>>> response) {

            }
        });
    }

    public void setBannerView(GoodsBannerDisView frist_banner_view) {
        this.frist_banner_view = frist_banner_view;
    }

    /**
     * Replaces the keywords and reloads through refreshLoading. Only requests built after this
     * assignment use the new text.
     */
    public void getHttp(String key_words) {
        keywords = key_words;
        refreshLoading();
    }
}
