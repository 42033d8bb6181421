/*
 * Screen for 阶梯订货, built on PlainActivity with that title; start opens it with no extras.
 */
package com.brivivan.tr.module.activits;

import android.content.Context;
import android.content.Intent;

import com.brivivan.tr.base.xxbase.PlainActivity;

/**
 * 阶梯订货
 */
public class LadderActivity extends PlainActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LadderActivity.class);
        context.startActivity(intent);
    }

    public LadderActivity() {
        super("阶梯订货");
    }
}
