/*
 * Hosts PromFragment on its own screen: start() launches the activity, initCreate sets the title,
 * and initData puts a new PromFragment into zone_apart_frame.
 */
package com.brivivan.tr.main.page_home.prom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.main.page_prom.PromFragment;

/**
 * 促销活动 on its own screen: the promotion page of the main screen's tab.
 */
public class NewPromActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewPromActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zone_apart;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("促销活动");
    }

    @Override
    protected void initData() {
        super.initData();
        // replace rather than add, so if initData runs again the frame still holds one fragment
        // instead of two stacked ones.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.zone_apart_frame, PromFragment.newInstance())
                .commit();
    }
}
