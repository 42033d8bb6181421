/*
 * Screen for the forgotten-password flow: start opens it from any Context with an Intent that has
 * no extras, and the constructor passes PlainActivity a fixed title.
 */
package com.brivivan.tr.main.page_afront;

import android.content.Context;
import android.content.Intent;

import com.brivivan.tr.base.xxbase.PlainActivity;

/**
 * 忘记密码
 */
public class ForgetActivity extends PlainActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetActivity.class);
        context.startActivity(intent);
    }

    public ForgetActivity() {
        super("忘记密码");
    }
}
