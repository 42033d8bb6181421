/*
 * Screen for 秒杀专区, built on PlainActivity with that title.
 */
package com.brivivan.tr.module.activits;

import android.content.Context;
import android.content.Intent;

import com.brivivan.tr.base.xxbase.PlainActivity;

/**
 * 秒杀专区; the second start names the flash-sale goods to show.
 */
public class SeckillActivity extends PlainActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SeckillActivity.class));
    }

    /**
     * Puts name and goodsId into the intent, while the plain start above adds no extras, so when
     * the screen is opened that way neither extra is present.
     */
    public static void start(Context context, String name, int goodsId) {
        Intent intent = new Intent(context, SeckillActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    public SeckillActivity() {
        super("秒杀专区");
    }
}
