/*
 * Screen of a special district's goods, titled 专区商品; start opens it with the PostDiy query stored
 * under the extra key "PostDiy", so the screen must read that key.
 */
package com.brivivan.tr.main.page_home.diy_room;

import android.content.Context;
import android.content.Intent;

import com.brivivan.tr.base.xxbase.PlainActivity;
import com.brivivan.tr.main.page_home.diy_room.bean.PostDiy;

/**
 * 专区商品
 */
public class DiyListActivity extends PlainActivity {

    public static void start(Context context, PostDiy postDiy) {
        Intent intent = new Intent(context, DiyListActivity.class);
        intent.putExtra("PostDiy", postDiy);
        context.startActivity(intent);
    }

    public DiyListActivity() {
        super("专区商品");
    }
}
