/*
 * Pages the list of promotion combinations into a BaseLitsViewGroup list, with refresh and
 * load-more turned on. Each page number from the base class becomes one CommonApi request. Its
 * result is handled the same way as the goods list for a single combination.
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
import com.brivivan.tr.module.full_list.adapter.FullListAdapter;
import com.brivivan.tr.module.full_list.bean.FullListBean;

import java.util.ArrayList;

public class FullListView extends BaseLitsViewGroup {

    public FullListView(Context context) {
        super(context);
    }

    public FullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FullListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        return new FullListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        // No filter is sent, only the page number.
        CommonApi.buildFullCombinationList(page).submit(new RequestBack<ResponseData<XPageData<FullListBean>>>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<XPageData<FullListBean>> xPageDataResponseData) {
                // Runs first in both branches, so the loading indicator never stays up after a
                // reply.
                hideLoading();
                if (xPageDataResponseData.getCode() == 200) {
                    // On code 200 the page's rows, current page and last page go to the base class
                    // together.
                    simpleRequestData(xPageDataResponseData.getContent().data,
                            xPageDataResponseData.getContent().current_page,
                            xPageDataResponseData.getContent().last_page);
                } else {
                    // Other codes show the server message in a long toast.
                    CmToast.showLong(getContext(), xPageDataResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request only hides the indicator and shows nothing to the user.
                hideLoading();
            }

        });
    }


}
