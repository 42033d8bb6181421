/*
 * A plain list screen opened with a type and a flag in its intent, on layout activity_min_plain.
 * Its title is 我的收藏 for type 2 and 合同列表 for any other type.
 */
package com.brivivan.tr.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;

/**
 * 通用列表: type 2 我的收藏, 4 合同列表.
 */
public class CommonListActivity extends BaseXActivity {

    /**
     * The type and flag travel as intent extras named type and flag; this screen reads only type.
     */
    public static void start(Context context, int type, boolean flag) {
        Intent intent = new Intent(context, CommonListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_min_plain;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText(getIntent().getIntExtra("type", 0) == 2 ? "我的收藏" : "合同列表");
    }
}
