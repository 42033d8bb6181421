/*
 * Shows a search bar above a paged goods list that this screen only ever queries with channel 1.
 * The list first loads with an empty keyword when the views are set up. It reloads with a new
 * keyword whenever a type 101 callback arrives. Each row's add button opens GoodsAddPop for that
 * row's Goods.
 */
package com.brivivan.tr.main.page_min.bohai_goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.currency.GoodsAddPop;
import com.brivivan.tr.main.page_min.bohai_goods.view.BhaiListGoodsView;
import com.brivivan.tr.main.page_min.bohai_goods.view.BhaiSearchView;
import com.brivivan.tr.tools.OnAppListener;

public class BohaiLxActivity extends BaseXActivity implements OnAppListener.OnViewChangeListener {
    private BhaiSearchView bhai_search_view;
    private BhaiListGoodsView bhai_goods_view;

    /**
     * Uses a bare Intent with no extras, because the channel is fixed in code rather than passed
     * in.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BohaiLxActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bohai_lx;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("零选专区");
        isTitleVisible(true);
        isTopVisible(true);
    }

    @Override
    protected void initView() {
        super.initView();
        bhai_search_view = findViewById(R.id.bhai_search_view);
        bhai_goods_view = findViewById(R.id.bhai_goods_view);
        // An empty keyword gives an unfiltered first page, and setData itself starts the refresh.
        bhai_goods_view.setData(1, "");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Needs initView to have assigned bhai_goods_view already. The adapter registers taps on
        // bhai_add and bhai_lyout, but only bhai_add is handled here.
        bhai_goods_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods bean = (Goods) bhai_goods_view.getAdapter().getData().get(position);
                if (view.getId() == R.id.bhai_add) {
                    new GoodsAddPop(BohaiLxActivity.this, GoodsAddPop.setData(bean)).show();
                }
            }
        });
    }

    @Override
    public void onCallback(int type, Object... objects) {
        // 101 is the code BhaiSearchView sends with its trimmed keyword as the only argument. The
        // channel stays 1, so a search only filters this screen's list.
        if (type == 101) {
            String edt = (String) objects[0];
            bhai_goods_view.setData(1, edt);
        }
    }
}
