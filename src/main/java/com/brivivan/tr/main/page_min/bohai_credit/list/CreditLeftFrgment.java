/*
 * Fragment that holds a CreditListView as the first tab of CreditListActivity, inflated from
 * fragment_credit_left. newInstance attaches an empty Bundle so getArguments is non-null.
 */
package com.brivivan.tr.main.page_min.bohai_credit.list;

import android.os.Bundle;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXFragment;

/**
 * 渤海授信
 */
public class CreditLeftFrgment extends BaseXFragment {


    private CreditListView view_credit_list;

    public static CreditLeftFrgment newInstance() {
        Bundle args = new Bundle();
        CreditLeftFrgment fragment = new CreditLeftFrgment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        super.initView();
        view_credit_list = findViewById(R.id.view_credit_list);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_credit_left;
    }


}
