/*
 * Order list screen whose title is chosen from the "status" extra.
 */
package com.brivivan.tr.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;

/**
 * 我的订单, opened on a status tab: 0 all, 1 待付款, 2 待完成, 3 已完成, 4 已取消.
 */
public class OrderMangerActivity extends BaseXActivity {

    private static final String[] TITLES = {"我的订单", "待付款", "待完成", "已完成", "已取消"};

    public static void start(Context context, int status) {
        Intent intent = new Intent(context, OrderMangerActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_manger;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        int status = getIntent().getIntExtra("status", 0);
        // Only statuses 1 to 4 pick a TITLES entry behind a 我的订单- prefix, e.g. status 2 gives
        // 我的订单-待完成; 0, negative values and 5 or more show plain 我的订单 instead of indexing out of
        // range.
        setTitleText(status > 0 && status < TITLES.length ? "我的订单-" + TITLES[status] : TITLES[0]);
    }
}
