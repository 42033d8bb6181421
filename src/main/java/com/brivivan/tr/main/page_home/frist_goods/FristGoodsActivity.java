/*
 * Shows a searchable goods list with a banner above it. initView links the banner view into the
 * list view, so the list can fill it from its own responses. Both the first load and the confirm
 * button run getHttp, which hides the keyboard, reads the trimmed search text and hands it to the
 * list view to reload. Taps on a row's child views go to GoodsItemGo, which opens the goods or
 * adds it.
 */
package com.brivivan.tr.main.page_home.frist_goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.main.page_home.goods_list.view.GoodsBannerDisView;
import com.brivivan.tr.tools.KeyboardTools;
import com.brivivan.tr.tools.LastInputEditText;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.item.GoodsItemGo;

public class FristGoodsActivity extends BaseXActivity {


    public static void start(Context context) {
        context.startActivity(new Intent(context, FristGoodsActivity.class));
    }


    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("首购特价");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_frist_goods;
    }


    private FristGoodsListView frist_goods_view;
    private GoodsBannerDisView frist_banner_view;
    private LastInputEditText frist_edt;
    private TextView frist_ok ;
    @Override
    protected void initView() {
        super.initView();
        frist_goods_view = findViewById(R.id.frist_goods_view);
        frist_banner_view =findViewById(R.id.frist_banner_view);
        frist_edt = findViewById(R.id.frist_edt);
        frist_ok  =findViewById(R.id.frist_ok);
        // This must happen before initData starts the first request, since the list view writes
        // the first page's banners into this view.
        frist_goods_view.setBannerView(frist_banner_view);
    }

    @Override
    protected void initData() {
        super.initData();
        getHttp();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Every confirm tap runs the search again with the text currently in the field.
        frist_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                getHttp();
            }
        });

        frist_goods_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row comes from the list's adapter data at the tapped position. Ids other
                // than regm_lyout and regm_add fall through and do nothing.
                Goods goods = (Goods) frist_goods_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.regm_lyout:
                        GoodsItemGo.goods_start(FristGoodsActivity.this, goods);
                        break;
                    case R.id.regm_add:
                        GoodsItemGo.goods_add(FristGoodsActivity.this, goods);
                        break;
                }
            }
        });
    }
    /**
     * If the field is empty, or reading its text throws, key_words stays the empty string and an
     * empty name is sent to the list view.
     */
    private void getHttp() {
        KeyboardTools.hideSoftInput(this);
        String key_words ="";
        try {
            key_words= frist_edt.getText().toString().trim();
        }catch (Exception e){
        }
        frist_goods_view.getHttp(key_words);
    }


}
