package com.brivivan.tr.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;

/**
 * 秒杀专区; the second start names the flash-sale goods to show.
 */
public class SeckillActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SeckillActivity.class));
    }

    public static void start(Context context, String name, int goodsId) {
        Intent intent = new Intent(context, SeckillActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_min_plain;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("秒杀专区");
    }
}
