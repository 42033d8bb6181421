/*
 * A screen that hosts one ZoneComFragment. start() launches it, initCreate shows the title and top
 * bars, and initData colors the divider view and places the fragment with the same color string.
 */
package com.brivivan.tr.main.page_home.zone_com;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;

public class ZoneComActivity extends BaseXActivity {

    /**
     * Builds an explicit intent from the caller's context. A non-activity context may need extra
     * intent flags for this to work.
     */
    public static void start(Context context){context.startActivity(new Intent(context,ZoneComActivity.class));}

    private View zone_apart_color;

    @Override
    protected void initCreate(Bundle arg) {
        super.initCreate(arg);
        isTitleVisible(true);
        isTopVisible(true);
        setTitleText("组合购");
    }

    @Override
    protected void initView() {
        super.initView();
        zone_apart_color=findViewById(R.id.zone_apart_color);
    }

    @Override
    protected void initData() {
        super.initData();
        // The same color string goes to ZoneComFragment so the divider and the fragment background
        // match. Change both together.
        zone_apart_color.setBackgroundColor(Color.parseColor("#FA735D"));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.zone_apart_frame, ZoneComFragment.newInstance("#FA735D"))
                .commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zone_apart;
    }
}
