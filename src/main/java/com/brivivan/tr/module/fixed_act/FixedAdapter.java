/*
 * Binds each HomeItem in the activity list to a row that shows only its image, loaded from
 * item.img; it has no text and no click wiring of its own.
 */
package com.brivivan.tr.module.fixed_act;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.bean.common.HomeItem;
import com.brivivan.tr.tools.ImgDown;

import java.util.List;

public class FixedAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {

    public FixedAdapter(List<HomeItem> fixes) {
        super(R.layout.re_fixed_item, fixes);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        // Only the image is bound; taps are handled by the activity's item click listener.
        ImgDown.load(helper.getView(R.id.re_fix_item), item.img);
    }
}
