/*
 * Pages the goods of one promotion combination into a list built on BaseLitsViewGroup, with both
 * refresh and load-more turned on. setIds stores the combination id and then calls refreshLoading.
 * Each page request sends that id with the page number to CommonApi. A 200 response hands the
 * page's data, current page and last page to simpleRequestData. Any other code shows the server
 * message, and a failure only hides the loading indicator.
 */
package com.brivivan.tr.module.full_list.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseLitsViewGroup;
import com.brivivan.tr.base.xxbase.http.bean.XPageData;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.module.full_list.adapter.FullDelAdapter;
import com.brivivan.tr.module.full_list.bean.FullListBean;

import java.util.ArrayList;

public class FullDelListView extends BaseLitsViewGroup {

    /**
     * Zero until setIds runs, and httpRequestData sends whatever value is here, so a request made
     * before setIds asks for combination 0.
     */
    private int combinationId;

    public FullDelListView(Context context) {
        super(context);
    }

    public FullDelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullDelListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FullDelListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // The adapter starts with an empty list.
        return new FullDelAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        CommonApi.buildFullCombinationInfo(combinationId, page).submit(new RequestBack<ResponseData<XPageData<Goods>>>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<XPageData<Goods>> xPageDataResponseData) {
                // Hidden before the code is checked, so the indicator goes away on both the 200
                // and non-200 paths.
                hideLoading();
                if (xPageDataResponseData.getCode() == 200) {
                    // The current and last page numbers go along with the rows so the base class
                    // can tell whether more pages remain.
                    simpleRequestData(xPageDataResponseData.getContent().data,
                            xPageDataResponseData.getContent().current_page,
                            xPageDataResponseData.getContent().last_page);
                } else {
                    // Non-200 codes only show a long toast with the server message; this callback
                    // passes nothing to the list.
                    CmToast.showLong(getContext(), xPageDataResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // No message is shown on failure.
                hideLoading();
            }

        });
    }

    public void setIds(FullListBean item) {
        // Stored before refreshLoading, so the refresh that follows asks for the new combination.
        combinationId = item.id;
        refreshLoading();
    }
}
