package com.brivivan.tr.main.page_afront.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;

/**
 * 注册
 */
public class Register1Activity extends BaseXActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, Register1Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_min_plain;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("注册");
    }
}
