/*
 * Message centre, opened from the home top bar's message button. Only opened (start) so far: a
 * titled screen on the shared plain layout.
 */
package com.brivivan.tr.main.page_min.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;

public class MsgActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MsgActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("消息中心");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_min_plain;
    }
}
