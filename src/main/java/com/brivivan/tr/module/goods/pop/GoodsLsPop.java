/*
 * Popup listing a goods item's view records, one inflated row per GdelLsjl with its name and
 * createTime, plus a close button. The list arrives as the first constructor object; a null or
 * empty list shows the ls_empty text and builds no rows.
 */
package com.brivivan.tr.module.goods.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXPopup;
import com.brivivan.tr.bean.goods_del.GdelLsjl;
import com.brivivan.tr.tools.ListUtils;

import java.util.List;

/**
 * 浏览记录 of a goods: who viewed it and when.
 */
public class GoodsLsPop extends BaseXPopup {

    private List<GdelLsjl> list;

    public GoodsLsPop(Context context, Object... objects) {
        super(context, 1, objects);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        // objects[0] must be a List; its elements are only cast to GdelLsjl when the loop in
        // initView reads them.
        list = (List<GdelLsjl>) objects[0];
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout ls_content = findViewById(R.id.ls_content);
        findViewById(R.id.ls_empty).setVisibility(ListUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
        // This check keeps a null list from breaking the loop; the empty text above already covers
        // that case.
        if (list != null) {
            for (GdelLsjl item : list) {
                View row = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_ls, ls_content, false);
                ((TextView) row.findViewById(R.id.tv_name)).setText(item.name);
                ((TextView) row.findViewById(R.id.tv_time)).setText(item.createTime);
                ls_content.addView(row);
            }
        }
        findViewById(R.id.iv_btn_close).setOnClickListener(v -> hide());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_goods_ls;
    }
}
