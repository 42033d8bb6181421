/*
 * Binds one InfoBean per row into the re_info_item layout. The image is loaded through ImgDown,
 * and the name, license number and manufacturer name are set as text.
 */
package com.brivivan.tr.main.page_min.information;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.tools.ImgDown;

import java.util.List;

public class InfoAdapter extends BaseQuickAdapter<InfoBean, BaseViewHolder> {

    public InfoAdapter(List<InfoBean> data) {
        // InfoListView passes an empty list here, so rows appear only once page data is added to
        // the adapter.
        super(R.layout.re_info_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean item) {
        ImgDown.loadGoods(helper.getView(R.id.re_comm_img), item.img);
        helper.setText(R.id.re_comm_name, item.name);
        helper.setText(R.id.re_comm_tv1, item.license_number);
        helper.setText(R.id.re_comm_tv2, item.manufacturer_name);
    }
}
