/*
 * Opens a screen of activity banners: launching it loads the list, and tapping an entry opens that
 * entry's target. FixedListView does the fetching and displays the rows; this activity only titles
 * the page, starts the first load and handles taps on items.
 */
package com.brivivan.tr.module.fixed_act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.bean.common.HomeItem;
import com.brivivan.tr.tools.SkipTools;

public class FixedActActivity extends BaseXActivity {

    private FixedListView fix_list_view;


    /**
     * Opens the screen from any Context; it needs no extras.
     */
    public static void start(Context context) {
        Intent i = new Intent(context, FixedActActivity.class);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fixed_act;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("活动专区");
    }

    @Override
    protected void initView() {
        super.initView();
        fix_list_view = findViewById(R.id.fix_list_view);
        // Starts the first request, so the list fills without the user pulling to refresh.
        fix_list_view.refreshLoading();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Uses fix_list_view, so initView must already have assigned it when this runs.
        fix_list_view.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read back from the same adapter that displays it, so the position
                // and the data match.
                HomeItem fix = (HomeItem) fix_list_view.getAdapter().getItem(position);
                SkipTools.skipAdv(FixedActActivity.this, fix);
            }
        });
    }
}
