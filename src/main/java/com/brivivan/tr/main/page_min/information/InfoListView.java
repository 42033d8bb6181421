/*
 * Paged list view that queries the goods-qualification endpoint with the current keyword and feeds
 * each page into the base list group. upData stores the keyword and asks the base class to
 * refresh, and the base class then calls httpRequestData with a page number. Each page request
 * shows the loading view, and onFinish hides it again. The keyword field is shared state read by
 * every page request, so later pages keep the filter set by the last upData call.
 */
package com.brivivan.tr.main.page_min.information;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseLitsViewGroup;
import com.brivivan.tr.base.xxbase.http.OKHttp;
import com.brivivan.tr.base.xxbase.http.bean.HttpRoot;
import com.brivivan.tr.base.xxbase.http.bean.XPageData;
import com.brivivan.tr.base.xxbase.http.call.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InfoListView extends BaseLitsViewGroup {

    /**
     * Filter sent with every page request. It stays null until upData is first called, and
     * InformationActivity passes "" when no filter is wanted.
     */
    private String keyWords;

    public InfoListView(Context context) {
        super(context);
    }

    public InfoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InfoListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new InfoAdapter(new ArrayList<>());
    }

    @Override
    protected int setLoading_bg() {
        // The loading overlay is drawn with a transparent background rather than a solid color.
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected void httpRequestData(int pageNumber) {
        showLoadingView();
        Map<String, Object> map = new HashMap<>();
        map.put("keyWords", keyWords);
        map.put("pageNumber", pageNumber);
        // Each request asks for a fixed 30 rows, with pageNumber chosen by the base class.
        map.put("pageSize", 30);

        OKHttp.get(map, "https://www.shop.example/api/goods/goodsQualification",
                new StringCallBack<HttpRoot<XPageData<InfoBean>>>(getContext()) {

                    @Override
                    public void onSuccess(Response<HttpRoot<XPageData<InfoBean>>> response) {
                        // Passes the rows together with the server's current_page and total, so
                        // the paging state comes from the response rather than from the requested
                        // pageNumber.
                        simpleRequestData(response.body().content.data,
                                response.body().content.current_page, response.body().content.total);
                    }

                    @Override
                    public void onFinish() {
                        // The overlay is cleared in onFinish, the callback that ends the request,
                        // rather than in onSuccess.
                        InfoListView.this.hideLoading();
                    }
                });
    }

    public void upData(String keyWords) {
        // The keyword must be stored before refreshLoading, because the page request that follows
        // reads this field.
        this.keyWords = keyWords;
        refreshLoading();
    }
}
