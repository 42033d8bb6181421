/*
 * Opens a screen whose only code is start and the title 扫一扫, which is passed to PlainActivity's
 * constructor.
 */
package com.brivivan.tr.module.qr;

import android.content.Context;
import android.content.Intent;

import com.brivivan.tr.base.xxbase.PlainActivity;

/**
 * 扫一扫
 */
public class CaptureActivity extends PlainActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, CaptureActivity.class);
        context.startActivity(intent);
    }

    public CaptureActivity() {
        super("扫一扫");
    }
}
