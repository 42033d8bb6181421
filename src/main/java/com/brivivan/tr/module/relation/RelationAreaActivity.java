/*
 * Opens a screen whose only code is start and the title 关联销售专区, which is passed to PlainActivity's
 * constructor.
 */
package com.brivivan.tr.module.relation;

import android.content.Context;
import android.content.Intent;

import com.brivivan.tr.base.xxbase.PlainActivity;

/**
 * 关联销售专区
 */
public class RelationAreaActivity extends PlainActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, RelationAreaActivity.class);
        context.startActivity(intent);
    }

    public RelationAreaActivity() {
        super("关联销售专区");
    }
}
