/*
 * Fills pg_content with one inflated item_place_goods row per goods, rebuilding every row from
 * goodsList whenever the list or the expanded flag changes. setShow and setPlaceGoods store their
 * value and call showGoods. showGoods does nothing until initView has found pg_content, and
 * initView then runs it once.
 */
package com.brivivan.tr.module.place.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXFragment;
import com.brivivan.tr.bean.common.PlaceSureData;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.ImgDown;
import com.brivivan.tr.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of the order being confirmed: collapsed it shows the first SHORT lines, expanded all.
 * The setters may run before the views exist; the values are kept and shown when they do.
 */
public class PlaceGoodsFragment extends BaseXFragment {

    /**
     * Collapsed row count. With 5 goods the collapsed view shows 2 rows and the expanded view
     * shows 5.
     */
    private static final int SHORT = 2;
    /**
     * Starts empty, so showGoods never reads a null list.
     */
    private List<PlaceSureData.PlaceGoods> goodsList = new ArrayList<>();
    /**
     * False by default, so the list starts collapsed.
     */
    private boolean show;
    private LinearLayout pg_content;

    public static PlaceGoodsFragment newInstance() {
        return new PlaceGoodsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_place_goods;
    }

    @Override
    protected void initView() {
        super.initView();
        pg_content = findViewById(R.id.pg_content);
        showGoods();
    }

    public void setShow(boolean show) {
        this.show = show;
        showGoods();
    }

    public void setPlaceGoods(List<PlaceSureData.PlaceGoods> list) {
        // The given list is kept as it is, not copied.
        goodsList = list == null ? new ArrayList<>() : list;
        showGoods();
    }

    private void showGoods() {
        if (pg_content == null) return;
        // Old rows are removed first, so each call leaves exactly count rows.
        pg_content.removeAllViews();
        // With 1 goods, min(2, 1) gives 1 row in either state.
        int count = show ? goodsList.size() : Math.min(SHORT, goodsList.size());
        for (int i = 0; i < count; i++) {
            PlaceSureData.PlaceGoods goods = goodsList.get(i);
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_place_goods, pg_content, false);
            ImgDown.loadGoods(row.findViewById(R.id.iv_img), goods.img);
            ((TextView) row.findViewById(R.id.tv_name)).setText(goods.name);
            ((TextView) row.findViewById(R.id.tv_spec)).setText(goods.manufacturerName + "  " + goods.specification);
            ((TextView) row.findViewById(R.id.tv_price)).setText(BankTools.showRmbMoney(goods.price));
            ((TextView) row.findViewById(R.id.tv_num)).setText("×" + Tools.subZeroAndDot(goods.number) + (goods.unit == null ? "" : goods.unit));
            pg_content.addView(row);
        }
    }
}
