/*
 * Shows each AssetsItem as a row of re_min_zc_item, with its menu name and its value text.
 */
package com.brivivan.tr.main.page_min.min.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_min.min.bean.AssetsItem;

import java.util.List;

/*
 *    资产
 */
public class MinZcAdapter extends BaseQuickAdapter<AssetsItem,BaseViewHolder> {

    public MinZcAdapter(List<AssetsItem> data) {
        super(R.layout.re_min_zc_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetsItem item) {
        // min_zc_view is shown on every row except layout position 0. Three rows show it on rows 1
        // and 2 only, and added header views would shift these positions.
        helper.setGone(R.id.min_zc_view, helper.getLayoutPosition() != 0);
        helper.setText(R.id.min_zc_name,item.menuName);
        helper.setText(R.id.min_zc_msg,item.value);

    }


}
