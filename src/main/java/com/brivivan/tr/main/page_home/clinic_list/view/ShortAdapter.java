/*
 * Binds each navigation entry to a re_short cell, using the entry's name as the title and loading
 * its img value into the icon through ImgDown. ListShortView builds the grid and handles the
 * clicks.
 */
package com.brivivan.tr.main.page_home.clinic_list.view;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
import com.brivivan.tr.tools.ImgDown;

import java.util.List;

public class ShortAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {

    public ShortAdapter(List<HomeBanner> data) {
        super(R.layout.re_short, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBanner item) {
        helper.setText(R.id.short_title, item.name);
        ImgDown.load(helper.getView(R.id.short_icon), item.img);
    }
}
