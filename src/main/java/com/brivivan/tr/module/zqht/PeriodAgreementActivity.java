/*
 * Opens a screen whose only code is start and the title 电子合同, which is passed to PlainActivity's
 * constructor.
 */
package com.brivivan.tr.module.zqht;

import android.content.Context;
import android.content.Intent;

import com.brivivan.tr.base.xxbase.PlainActivity;

/**
 * 电子合同
 */
public class PeriodAgreementActivity extends PlainActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, PeriodAgreementActivity.class);
        context.startActivity(intent);
    }

    public PeriodAgreementActivity() {
        super("电子合同");
    }
}
