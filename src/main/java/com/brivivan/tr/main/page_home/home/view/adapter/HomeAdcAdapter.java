/*
 * One advertisement tile per HomeBanner in the three-column grid of HomeAdvView: only the image is
 * shown; taps are handled by the view's item click listener.
 */
package com.brivivan.tr.main.page_home.home.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
import com.brivivan.tr.tools.ImgDown;

import java.util.List;

public class HomeAdcAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {
    public HomeAdcAdapter(List<HomeBanner> data) {
        super(R.layout.re_xhome_img_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBanner item) {
        ImgDown.load_null(helper.getView(R.id.re_list_ximg), item.img);
    }
}
