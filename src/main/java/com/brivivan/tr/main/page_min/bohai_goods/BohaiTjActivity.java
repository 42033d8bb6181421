/*
 * Shows a search bar above a paged goods list that this screen only ever queries with channel 3.
 * The list first loads with an empty keyword. Each keyword reported through a type 101 callback
 * reloads it. Tapping a row's add button opens GoodsAddPop with that row's Goods.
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

/**
 * 特选专区
 */
public class BohaiTjActivity extends BaseXActivity implements OnAppListener.OnViewChangeListener {
    private BhaiSearchView bhai_search_view;
    private BhaiListGoodsView bhai_goods_view;

    /**
     * No extras are put on the Intent, because the channel is hard-coded below.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BohaiTjActivity.class));
    }

    @Override
    protected int getLayoutId() {
        // Reuses the activity_bohai_lx layout, so that layout must keep the bhai_search_view and
        // bhai_goods_view ids this screen looks up.
        return R.layout.activity_bohai_lx;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("特选专区");
        isTitleVisible(true);
        isTopVisible(true);
    }

    @Override
    protected void initView() {
        super.initView();
        bhai_search_view = findViewById(R.id.bhai_search_view);
        bhai_goods_view = findViewById(R.id.bhai_goods_view);
        // Channel 3 with an empty name gives the unfiltered first page, and setData starts the
        // refresh itself.
        bhai_goods_view.setData(3, "");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Assumes bhai_goods_view was found in initView. Of the two child ids the adapter reports,
        // only bhai_add does anything here.
        bhai_goods_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods bean = (Goods) bhai_goods_view.getAdapter().getData().get(position);
                if (view.getId() == R.id.bhai_add) {
                    new GoodsAddPop(BohaiTjActivity.this, GoodsAddPop.setData(bean)).show();
                }
            }
        });
    }

    @Override
    public void onCallback(int type, Object... objects) {
        // Replaces the keyword while keeping channel 3. objects[0] must be a String, as
        // BhaiSearchView sends it.
        if (type == 101) {
            String edt = (String) objects[0];
            bhai_goods_view.setData(3, edt);
        }
    }
}
