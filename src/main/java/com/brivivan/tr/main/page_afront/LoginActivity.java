/*
 * Login screen on PlainActivity with a fixed title; start opens it and puts the caller's int into
 * the Intent extra "type" for the screen to read.
 */
package com.brivivan.tr.main.page_afront;

import android.content.Context;
import android.content.Intent;

import com.brivivan.tr.base.xxbase.PlainActivity;

/**
 * 登录
 */
public class LoginActivity extends PlainActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public LoginActivity() {
        super("登录");
    }
}
