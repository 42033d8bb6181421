/*
 * Member switch, opened from the "mine" bottom menu (切换会员). Only opened (start) so far: a titled
 * screen on the shared plain layout.
 */
package com.brivivan.tr.main.page_min.switch_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;

public class SwitchActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SwitchActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("切换会员");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_min_plain;
    }
}
