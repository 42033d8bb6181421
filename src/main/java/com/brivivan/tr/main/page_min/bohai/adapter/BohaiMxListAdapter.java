/*
 * Binds each TradingListBean to a re_boh_mx_item row. money is shown as received, orderNumber is
 * appended to a fixed label as a decimal long, and createTime is shown unformatted.
 */
package com.brivivan.tr.main.page_min.bohai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_min.bohai.bean.TradingListBean;

import java.util.List;

public class BohaiMxListAdapter extends BaseQuickAdapter<TradingListBean, BaseViewHolder> {
    public BohaiMxListAdapter(List<TradingListBean> data) {
        super(R.layout.re_boh_mx_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TradingListBean item) {
        holder.setText(R.id.remx_price,item.money);
        holder.setText(R.id.remx_dd,"订单消费："+item.orderNumber);
        holder.setText(R.id.remx_time,item.createTime);
    }
}
