/*
 * Fragment that holds a CreditListView as the second tab of CreditListActivity, inflated from
 * fragment_credit_right. newInstance attaches an empty Bundle so getArguments is non-null.
 */
package com.brivivan.tr.main.page_min.bohai_credit.list;

import android.os.Bundle;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXFragment;

/**
 * 渤海授信
 */
public class CreditRightFrgment extends BaseXFragment {

    private CreditListView view_credit_list;

    public static CreditRightFrgment newInstance() {
        Bundle args = new Bundle();
        CreditRightFrgment fragment = new CreditRightFrgment();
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
        return R.layout.fragment_credit_right;
    }


}
