/*
 * A paged, refreshable list of BohaiCreditBean built on BaseLitsViewGroup. The base class calls
 * httpRequestData with a page number, and this class sends it to CommonApi.bannkCreditStatus. A
 * 200 response passes the page's items, current_page and last_page to simpleRequestData for the
 * base class's paging. Both pull-to-refresh and load-more are turned on.
 */
package com.brivivan.tr.main.page_min.bohai_credit.list;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseLitsViewGroup;
import com.brivivan.tr.base.xxbase.http.bean.XPageList;
import com.brivivan.tr.bean.base.ResponseData;

import java.util.ArrayList;

/**
 * 授信账期列表展示
 */
public class CreditListView extends BaseLitsViewGroup {


    public CreditListView(Context context) {
        super(context);
    }

    public CreditListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CreditListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CreditListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // The adapter starts with an empty list; rows arrive only through simpleRequestData.
        return new CreditListAdapter(new ArrayList<>());
    }


    @Override
    protected void httpRequestData(int page) {
        CommonApi.bannkCreditStatus(page).submit(new RequestBack<ResponseData<XPageList<BohaiCreditBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XPageList<BohaiCreditBean>> result) {
                // The loading indicator is hidden on both success and failure. A non-200 code or a
                // failure leaves the list unchanged.
                hideLoading();
                if (result.getCode() == 200) {
                    simpleRequestData(result.getContent().list, result.getContent().current_page, result.getContent().last_page);
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
            }
        });
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }


}
