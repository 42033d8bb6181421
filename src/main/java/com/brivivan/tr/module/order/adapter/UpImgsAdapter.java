package com.brivivan.tr.module.order.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.tools.ImgDown;

import java.util.List;

/**
 * Picture slots to upload: an empty slot shows the add area (re_prop_add), a filled one the picture
 * (re_prop_img_lyout) with its remove button (re_prop_clear).
 */
public class UpImgsAdapter extends BaseQuickAdapter<UpImgsBean, BaseViewHolder> {

    public UpImgsAdapter(List<UpImgsBean> data) {
        super(R.layout.item_up_imgs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpImgsBean item) {
        boolean empty = TextUtils.isEmpty(item.imgPath);
        helper.setGone(R.id.re_prop_add, empty);
        helper.setGone(R.id.re_prop_img_lyout, !empty);
        if (!empty) ImgDown.load(helper.getView(R.id.re_prop_img), item.imgPath);
        helper.addOnClickListener(R.id.re_prop_add, R.id.re_prop_img_lyout, R.id.re_prop_clear);
    }
}
