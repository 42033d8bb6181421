/*
 * The tab strip of HomeCommodityView: one caption per HomeBanner, drawn in the accent colour and
 * bold while its isCheck flag (kept by the view) marks it selected.
 */
package com.brivivan.tr.main.page_home.home.view.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;

import java.util.List;

public class HomeCommTopAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {
    public HomeCommTopAdapter(List<HomeBanner> data) {
        super(R.layout.re_home_comm_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBanner item) {
        TextView name = helper.getView(R.id.comm_top_name);
        name.setText(item.name);
        name.setTextColor(mContext.getResources().getColor(item.isCheck ? R.color.C1 : R.color.C2));
        name.setTypeface(item.isCheck ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
