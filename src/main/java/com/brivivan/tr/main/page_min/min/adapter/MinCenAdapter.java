/*
 * Binds each MenuItem to one cell of the re_min_center_item layout, showing its icon resource and
 * its menu name.
 */
package com.brivivan.tr.main.page_min.min.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_min.min.bean.MenuItem;

import java.util.List;

public class MinCenAdapter extends BaseQuickAdapter<MenuItem,BaseViewHolder> {

    public MinCenAdapter(List<MenuItem> data) {
        super(R.layout.re_min_center_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {
        // Icon and text are set on every bind, so a recycled cell always shows the current item
        // and never a leftover from an earlier position.
        helper.setImageResource(R.id.re_cen_top_img, item.icon);
        helper.setText(R.id.re_cen_top_text,item.menuName);

    }


}
