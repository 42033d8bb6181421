/*
 * Screen for 促销专区, built on PlainActivity with that title; start opens it with no extras.
 */
package com.brivivan.tr.module.activits;

import android.content.Context;
import android.content.Intent;

import com.brivivan.tr.base.xxbase.PlainActivity;

/**
 * 促销专区
 */
public class DiscountActivity extends PlainActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, DiscountActivity.class);
        context.startActivity(intent);
    }

    public DiscountActivity() {
        super("促销专区");
    }
}
