/*
 * Message centre, opened from the home top bar's message button. Only opened (start): a
 * titled screen on the shared plain layout.
 */
package com.brivivan.tr.main.page_min.msg;

import android.content.Context;
import android.content.Intent;

import com.brivivan.tr.base.xxbase.PlainActivity;

public class MsgActivity extends PlainActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MsgActivity.class));
    }

    public MsgActivity() {
        super("消息中心");
    }
}
