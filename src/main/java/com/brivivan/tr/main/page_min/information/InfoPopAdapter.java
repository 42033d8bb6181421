/*
 * Renders each document row with its name and a download icon. The icon is tinted grey (C4) when
 * the entry has no url and blue otherwise. This matches InfoPop, where only entries with a url
 * respond to a tap.
 */
package com.brivivan.tr.main.page_min.information;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;

import java.util.List;

public class InfoPopAdapter extends BaseQuickAdapter<InfoPopBean, BaseViewHolder> {

    public InfoPopAdapter(List<InfoPopBean> data) {
        super(R.layout.re_info_pop_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoPopBean item) {
        helper.setText(R.id.re_info_pop_name, item.name);

        ImageView down = helper.getView(R.id.re_info_pop_down);
        // Both branches set a tint, so a recycled row never keeps the color from the item it
        // showed before.
        if (TextUtils.isEmpty(item.url)) {
            down.getDrawable().setTint(mContext.getColor(R.color.C4));
        } else {
            down.getDrawable().setTint(Color.parseColor("#2577e3"));
        }
    }
}
