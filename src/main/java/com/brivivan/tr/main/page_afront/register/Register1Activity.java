/*
 * Registration screen on PlainActivity with a fixed title; start opens it from any Context with an
 * Intent that has no extras.
 */
package com.brivivan.tr.main.page_afront.register;

import android.content.Context;
import android.content.Intent;

import com.brivivan.tr.base.xxbase.PlainActivity;

/**
 * 注册
 */
public class Register1Activity extends PlainActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, Register1Activity.class);
        context.startActivity(intent);
    }

    public Register1Activity() {
        super("注册");
    }
}
