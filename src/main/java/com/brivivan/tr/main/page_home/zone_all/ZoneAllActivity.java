/*
 * Opens the main-venue zone screen: start puts the int zone id in the intent under "id", and the
 * constructor passes the fixed title to the shared plain layout.
 */
package com.brivivan.tr.main.page_home.zone_all;

import android.content.Context;
import android.content.Intent;

import com.brivivan.tr.base.xxbase.PlainActivity;

/**
 * 主会场专区
 */
public class ZoneAllActivity extends PlainActivity {

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, ZoneAllActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public ZoneAllActivity() {
        super("主会场专区");
    }
}
