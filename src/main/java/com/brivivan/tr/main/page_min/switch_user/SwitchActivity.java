/*
 * Member switch, opened from the "mine" bottom menu (切换会员). Only opened (start): a titled
 * screen on the shared plain layout.
 */
package com.brivivan.tr.main.page_min.switch_user;

import android.content.Context;
import android.content.Intent;

import com.brivivan.tr.base.xxbase.PlainActivity;

public class SwitchActivity extends PlainActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SwitchActivity.class));
    }

    public SwitchActivity() {
        super("切换会员");
    }
}
