/*
 * Asset screen whose content comes from the activity_min_plain layout and whose title depends on
 * the "type" extra. Types 2, 4, 5, 7 and 8 get their own titles; every other value, including 0
 * and a missing extra, gets 我的资产.
 */
package com.brivivan.tr.module.means;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;

/**
 * 我的资产, opened on one kind: 0 余额, 2 积分, 4 爆品金, 5 红包, 7 金币, 8 优惠券.
 */
public class MeansActivity extends BaseXActivity {

    /**
     * In this class type is read only to choose the title in initCreate.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MeansActivity.class);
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
        switch (getIntent().getIntExtra("type", 0)) {
            case 2:
                setTitleText("积分");
                break;
            case 4:
                setTitleText("爆品金");
                break;
            case 5:
                setTitleText("红包");
                break;
            case 7:
                setTitleText("金币");
                break;
            case 8:
                setTitleText("优惠券");
                break;
            default:
                setTitleText("我的资产");
        }
    }
}
