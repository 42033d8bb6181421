/*
 * Custom view that switches a goods row's add button between two looks: an image for ordinary
 * goods and a text badge for goods whose type label is 1.
 */
package com.brivivan.tr.tools.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.bean.goods.Goods;

public class GoodsStateAddView extends BaseXViewGroup {
    /*
        regm_add_zc    ImageView
        regm_add_qiang    TextView
     */
    private ImageView regm_add_zc;
    private TextView regm_add_qiang;

    public GoodsStateAddView(Context context) {
        super(context);
    }

    public GoodsStateAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsStateAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsStateAddView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        // These lookups fill the fields that setData reads; until iniView has run they are null,
        // and setData would throw.
        regm_add_zc = findViewById(R.id.regm_add_zc);
        regm_add_qiang = findViewById(R.id.regm_add_qiang);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_state_add;
    }

    public void setData(Goods item) {
        // Exactly one of the two views is visible after each call, so a recycled row never keeps
        // the previous item's button.
        if (item.getGoods_type_label() == 1) {
            regm_add_zc.setVisibility(View.GONE);
            regm_add_qiang.setVisibility(View.VISIBLE);
        } else {
            regm_add_zc.setVisibility(View.VISIBLE);
            regm_add_qiang.setVisibility(View.GONE);
        }

    }

}
