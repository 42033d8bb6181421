/*
 * Screen for 领券中心, built on PlainActivity with that title; start opens it with no extras.
 */
package com.brivivan.tr.module.coupon;

import android.content.Context;
import android.content.Intent;

import com.brivivan.tr.base.xxbase.PlainActivity;

/**
 * 领券中心
 */
public class CouponActivity extends PlainActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, CouponActivity.class);
        context.startActivity(intent);
    }

    public CouponActivity() {
        super("领券中心");
    }
}
