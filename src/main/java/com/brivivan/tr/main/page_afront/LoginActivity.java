package com.brivivan.tr.main.page_afront;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;

/**
 * 登录
 */
public class LoginActivity extends BaseXActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_min_plain;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("登录");
    }
}
