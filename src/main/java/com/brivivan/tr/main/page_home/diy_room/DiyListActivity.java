package com.brivivan.tr.main.page_home.diy_room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.main.page_home.diy_room.bean.PostDiy;

/**
 * 专区商品
 */
public class DiyListActivity extends BaseXActivity {

    public static void start(Context context, PostDiy postDiy) {
        Intent intent = new Intent(context, DiyListActivity.class);
        intent.putExtra("PostDiy", postDiy);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_min_plain;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("专区商品");
    }
}
