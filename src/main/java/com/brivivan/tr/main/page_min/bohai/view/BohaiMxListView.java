/*
 * Lists wallet transactions as a paged list with both pull-to-refresh and load-more switched on.
 * The base group asks for a page through httpRequestData. This class fetches that page with
 * CommonApi.bannkWalletTrading and feeds the rows, current_page and last_page back through
 * simpleRequestData, where the base decides further paging.
 */
package com.brivivan.tr.main.page_min.bohai.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseLitsViewGroup;
import com.brivivan.tr.base.xxbase.http.bean.XPageData;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.main.page_min.bohai.adapter.BohaiMxListAdapter;
import com.brivivan.tr.main.page_min.bohai.bean.TradingListBean;
import com.brivivan.tr.tools.ToastUtils;

import java.util.ArrayList;

public class BohaiMxListView extends BaseLitsViewGroup {
    public BohaiMxListView(Context context) {
        super(context);
    }

    public BohaiMxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BohaiMxListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BohaiMxListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // The list starts empty; rows arrive only through simpleRequestData.
        return new BohaiMxListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        // The base class's page number, 1 for the first page, is forwarded unchanged.
        CommonApi.bannkWalletTrading(page).submit(new RequestBack<ResponseData<XPageData<TradingListBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XPageData<TradingListBean>> data) {
                hideLoading();
                // A non-200 code passes nothing to the list and shows the server message; a
                // network failure only hides loading.
                if(data.getCode()==200){
                    simpleRequestData(data.getContent().data,data.getContent().current_page,data.getContent().last_page);
                }else{
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
            }
        });
    }
}
