package com.brivivan.tr.main.page_home.brand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;

/**
 * 品牌专区
 */
public class NewBrandActivity extends BaseXActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, NewBrandActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_min_plain;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("品牌专区");
    }
}
