package com.brivivan.tr.main.page_home.zone_all;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;

/**
 * 主会场专区
 */
public class ZoneAllActivity extends BaseXActivity {

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, ZoneAllActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_min_plain;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("主会场专区");
    }
}
