package com.brivivan.tr.main.page_home.combination;

import android.content.Context;

import com.brivivan.tr.main.page_home.zone_com.ZoneComActivity;

/**
 * The combination packs (组合包) under their second name: the pack list screen ZoneComActivity.
 */
public class ComActivity extends ZoneComActivity {

    public static void start(Context context) {
        ZoneComActivity.start(context);
    }
}
