/*
 * Brand-zone screen on PlainActivity with a fixed title; start opens it from any Context with an
 * Intent that has no extras.
 */
package com.brivivan.tr.main.page_home.brand;

import android.content.Context;
import android.content.Intent;

import com.brivivan.tr.base.xxbase.PlainActivity;

/**
 * 品牌专区
 */
public class NewBrandActivity extends PlainActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, NewBrandActivity.class);
        context.startActivity(intent);
    }

    public NewBrandActivity() {
        super("品牌专区");
    }
}
