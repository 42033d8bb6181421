/*
 * My purchase requests, opened from the "mine" centre menu (我的求购). Only opened (start): a
 * titled screen on the shared plain layout.
 */
package com.brivivan.tr.main.page_min.demand;

import android.content.Context;
import android.content.Intent;

import com.brivivan.tr.base.xxbase.PlainActivity;

public class DemandListActivity extends PlainActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DemandListActivity.class));
    }

    public DemandListActivity() {
        super("我的求购");
    }
}
