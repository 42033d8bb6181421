/*
 * Shows a search bar over a paged goods list that this screen only ever queries with channel 2,
 * using its own activity_bohai_yx layout. The first load uses an empty keyword. Type 101 callbacks
 * reload the list with the given keyword. A row's add button opens GoodsAddPop for the tapped
 * Goods.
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

public class BohaiYxActivity extends BaseXActivity implements OnAppListener.OnViewChangeListener {
    private BhaiSearchView bhai_search_view;
    private BhaiListGoodsView bhai_goods_view;

    /**
     * The Intent carries nothing, because the channel is set in code.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BohaiYxActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bohai_yx;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("优选专区");
        isTitleVisible(true);
        isTopVisible(true);
    }

    @Override
    protected void initView() {
        super.initView();
        bhai_search_view = findViewById(R.id.bhai_search_view);
        bhai_goods_view = findViewById(R.id.bhai_goods_view);
        // Starts an unfiltered load of channel 2, since setData triggers the refresh.
        bhai_goods_view.setData(2, "");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Needs bhai_goods_view to be assigned before this runs. Taps on bhai_lyout reach this
        // listener too but are ignored.
        bhai_goods_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods bean = (Goods) bhai_goods_view.getAdapter().getData().get(position);
                if (view.getId() == R.id.bhai_add) {
                    new GoodsAddPop(BohaiYxActivity.this, GoodsAddPop.setData(bean)).show();
                }
            }
        });
    }

    @Override
    public void onCallback(int type, Object... objects) {
        // Reloads with the searched keyword. Channel 2 is kept, so a search cannot switch this
        // screen to another list.
        if (type == 101) {
            String edt = (String) objects[0];
            bhai_goods_view.setData(2, edt);
        }
    }
}
