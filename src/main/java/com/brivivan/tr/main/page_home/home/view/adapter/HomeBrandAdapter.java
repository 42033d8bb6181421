/*
 * One brand cell (logo over name) of the four-column brand grids; taps are handled by the views'
 * item click listeners.
 */
package com.brivivan.tr.main.page_home.home.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_home.home.bean.Brand;
import com.brivivan.tr.tools.ImgDown;

import java.util.List;

public class HomeBrandAdapter extends BaseQuickAdapter<Brand, BaseViewHolder> {
    public HomeBrandAdapter(List<Brand> data) {
        super(R.layout.re_xhome_short, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Brand item) {
        ImgDown.load(helper.getView(R.id.iv_icon), item.img);
        helper.setText(R.id.tv_title, item.name);
    }
}
