/*
 * Screen opened through start with an integer type. initCreate sets its title and reads that type
 * back into the type field.
 */
package com.brivivan.tr.main.page_min.bind_wx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;

public class BindingWxActivity extends BaseXActivity {
    private int            type;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, BindingWxActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("绑定微信");
        // type falls back to 0 when the launching intent has no "type" extra, for example when the
        // activity is started without start.
        type = getIntent().getIntExtra("type", 0);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_wx;
    }

}
