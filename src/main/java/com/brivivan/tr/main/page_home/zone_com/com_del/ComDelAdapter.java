/*
 * Binds each Goods of a combination bundle to one re_com_del_iitem row, filling the image, the
 * text fields, the fixed purchase quantity and a price.
 */
package com.brivivan.tr.main.page_home.zone_com.com_del;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.ImgDown;

import java.util.List;

public class ComDelAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {


    public ComDelAdapter(List<Goods> data) {
        super(R.layout.re_com_del_iitem, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.addOnClickListener(R.id.re_zonm_item_img, R.id.re_zonm_item_name);
        ImgDown.load(helper.getView(R.id.re_zonm_item_img), item.getImg());
        helper.setText(R.id.re_zonm_item_name, item.getName());
        helper.setText(R.id.re_zonm_item_cj, item.getManufacturerName());
        helper.setText(R.id.re_zonm_item_gg, item.getSpecification());
        helper.setText(R.id.re_zonm_item_xq, item.getExpirationDate());
        helper.setText(R.id.re_zonm_item_num, "数量" + item.getFixed_buy());
        // The selling price appears only when isPriceEnable is true. Otherwise the price slot
        // shows a pending-review label instead of any amount.
        if (item.isPriceEnable()) {
            helper.setText(R.id.re_zonm_item_price, BankTools.showRmbMoney(item.getSellingPrice()));
        } else {
            helper.setText(R.id.re_zonm_item_price, "审核中");
        }

    }
}
