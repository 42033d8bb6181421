/*
 * Shows a list of goods for one fixed column type. initView finds the GoodsAutoListView, and
 * initData hands it a GoodsWords filter with columnType 15. initListener sends taps on a row's
 * child views through GoodsItemGo, either to open the goods or to add it. The base activity's
 * hooks have to look the view up in initView before initData and initListener use it.
 */
package com.brivivan.tr.main.page_home.exchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.bean.common.GoodsWords;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.goods_list.view.GoodsAutoListView;
import com.brivivan.tr.tools.item.GoodsItemGo;

public class ExcListActivity extends BaseXActivity {


    /**
     * Starts this screen from any Context with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ExcListActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("换购活动");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_exc_list;
    }


    private GoodsAutoListView exc_goods_view;

    @Override
    protected void initView() {
        super.initView();
        exc_goods_view = findViewById(R.id.exc_goods_view);
    }

    private GoodsWords words;

    @Override
    protected void initData() {
        super.initData();

        // A new filter is built each time initData runs, and only columnType is set on it, so
        // every other GoodsWords field keeps its default.
        words = new GoodsWords();
        words.columnType = 15;
        exc_goods_view.setData(words);


    }

    @Override
    protected void initListener() {
        super.initListener();
        exc_goods_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row comes from the adapter's current data at the tapped position. Child ids
                // other than regm_lyout and regm_add fall through the switch and are ignored.
                Goods goods = (Goods) exc_goods_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.regm_lyout:
                        GoodsItemGo.goods_start(ExcListActivity.this, goods);
                        break;
                    case R.id.regm_add:
                        GoodsItemGo.goods_add(ExcListActivity.this, goods);
                        break;
                }
            }
        });

    }


}
