/*
 * Screen for 门诊专区, built on PlainActivity with that title; start opens it with no extras.
 */
package com.brivivan.tr.module.columnclinic;

import android.content.Context;
import android.content.Intent;

import com.brivivan.tr.base.xxbase.PlainActivity;

/**
 * 门诊专区
 */
public class ClinicAreaActivity extends PlainActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ClinicAreaActivity.class);
        context.startActivity(intent);
    }

    public ClinicAreaActivity() {
        super("门诊专区");
    }
}
