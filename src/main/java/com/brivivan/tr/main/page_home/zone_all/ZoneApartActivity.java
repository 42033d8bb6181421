/*
 * Shows one zone entry. start passes a ZoneApartBean as a serializable extra, and initCreate reads
 * it back, using an empty bean when the extra is absent, and sets the title from it. initData then
 * relies on that bean, so it must run after initCreate. It fills the frame only for the combZone
 * key, painting the colour strip and adding the pack-list fragment in the same colour.
 */
package com.brivivan.tr.main.page_home.zone_all;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.main.page_home.zone_all.bean.ZoneApartBean;
import com.brivivan.tr.main.page_home.zone_com.ZoneComFragment;

/**
 * 专区: shows bean.title; the combination zone (combZone) hosts the pack list fragment.
 */
public class ZoneApartActivity extends BaseXActivity {

    public static void start(Context context, ZoneApartBean bean) {
        Intent intent = new Intent(context, ZoneApartActivity.class);
        intent.putExtra("ZoneApartBean", bean);
        context.startActivity(intent);
    }

    private ZoneApartBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zone_apart;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        bean = (ZoneApartBean) getIntent().getSerializableExtra("ZoneApartBean");
        if (bean == null) {
            bean = new ZoneApartBean();
        }
        setTitleText(bean.title);
    }

    @Override
    protected void initData() {
        super.initData();
        // Calling equals on the literal keeps a null url from throwing, so an empty bean simply
        // leaves the frame empty, as any other key does.
        if ("combZone".equals(bean.url)) {
            findViewById(R.id.zone_apart_color).setBackgroundColor(Color.parseColor("#FA735D"));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.zone_apart_frame, ZoneComFragment.newInstance("#FA735D"))
                    .commit();
        }
    }
}
