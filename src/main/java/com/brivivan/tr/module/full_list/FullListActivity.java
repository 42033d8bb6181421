/*
 * Lists the gift-with-purchase activities and opens the chosen one in FullDelActivity.
 * FullListView loads and displays the list, and the first load starts in initView. The only tap
 * that leads anywhere is on re_fl_go, which FullListAdapter registers as a child click; the row's
 * bean is passed on whole.
 */
package com.brivivan.tr.module.full_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.module.full_list.bean.FullListBean;
import com.brivivan.tr.module.full_list.view.FullListView;

public class FullListActivity extends BaseXActivity {

    private FullListView full_list_view;

    public static void start(Context context) {
        Intent i = new Intent(context, FullListActivity.class);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("满赠活动");
    }

    @Override
    protected void initView() {
        super.initView();
        full_list_view = findViewById(R.id.full_list_view);
        // Starts the first request so the page fills on open.
        full_list_view.refreshLoading();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Relies on full_list_view having been set in initView.
        full_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // This id fires only because FullListAdapter.convert registers it with
                    // addOnClickListener.
                    case R.id.re_fl_go:
                        // The bean is read from the adapter data at the clicked position and
                        // passed as a Serializable extra.
                        FullListBean full = (FullListBean) full_list_view.getAdapter().getData().get(position);
                        FullDelActivity.start(FullListActivity.this, full);
                        break;
                }
            }
        });
    }
}
