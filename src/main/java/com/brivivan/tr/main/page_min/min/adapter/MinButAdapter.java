/*
 * Binds each MenuItem to one cell of the re_min_but_item layout, showing its icon resource and its
 * menu name.
 */
package com.brivivan.tr.main.page_min.min.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_min.min.bean.MenuItem;

import java.util.List;

public class MinButAdapter extends BaseQuickAdapter<MenuItem,BaseViewHolder> {

    public MinButAdapter(List<MenuItem> data) {
        super(R.layout.re_min_but_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {
        // Both views are rewritten on every bind, so a recycled cell never keeps the icon or text
        // of the item it showed before.
        helper.setImageResource(R.id.re_min_but_img, item.icon);
        helper.setText(R.id.re_min_but_text,item.menuName);
    }


}
