/*
 * My purchase requests, opened from the "mine" centre menu (我的求购). Only opened (start) so far: a
 * titled screen on the shared plain layout.
 */
package com.brivivan.tr.main.page_min.demand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;

public class DemandListActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DemandListActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("我的求购");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_min_plain;
    }
}
