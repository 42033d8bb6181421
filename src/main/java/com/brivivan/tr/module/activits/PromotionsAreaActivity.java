/*
 * Screen for 折扣专区, built on PlainActivity with that title; start puts the caller's type string
 * into the intent as the "type" extra.
 */
package com.brivivan.tr.module.activits;

import android.content.Context;
import android.content.Intent;

import com.brivivan.tr.base.xxbase.PlainActivity;

/**
 * 折扣专区
 */
public class PromotionsAreaActivity extends PlainActivity {

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, PromotionsAreaActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public PromotionsAreaActivity() {
        super("折扣专区");
    }
}
