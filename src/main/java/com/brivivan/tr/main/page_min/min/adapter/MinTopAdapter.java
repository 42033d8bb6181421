/*
 * Binds each MinTopBean to a cell of re_min_top_item, showing its image resource and title plus a
 * numeric badge. The badge is held by the bean itself and is attached to the cell's
 * re_min_top_lyout layout.
 */
package com.brivivan.tr.main.page_min.min.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_min.min.bean.MinTopBean;

import java.util.List;

public class MinTopAdapter extends BaseQuickAdapter<MinTopBean,BaseViewHolder> {

    public MinTopAdapter(List<MinTopBean> data) {
        super(R.layout.re_min_top_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MinTopBean item) {

        helper.setImageResource(R.id.re_min_top_img,item.imgName);
        helper.setText(R.id.re_min_top_text,item.title);
        // The badge belongs to the bean, so the check below runs per item: the first bind attaches
        // it with zero offsets, and later binds only change the count. For example, after number
        // changes from 0 to 3, a rebind shows 3.
        LinearLayout linear = helper.getView(R.id.re_min_top_lyout);

        // bind the badge to its target only once, later just update the number
        if (item.qBadgeView.getTargetView() == null){
            item.qBadgeView.setGravityOffset(0,0,false);
            item.qBadgeView.bindTarget(linear);
            item.qBadgeView.setBadgeNumber(item.number);
        }else {
            item.qBadgeView.setBadgeNumber(item.number);//设置数量
        }

    }


}
