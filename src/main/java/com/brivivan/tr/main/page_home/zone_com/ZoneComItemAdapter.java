/*
 * Binds each Goods of a bundle to a card in the horizontal list that ZoneComAdapter nests in every
 * row. A card shows the image, name, maker, spec, expiry, struck-through retail price, quantity
 * inside the bundle, and selling price.
 */
package com.brivivan.tr.main.page_home.zone_com;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.bean.goods.Goods;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.ImgDown;

import java.util.List;

public class ZoneComItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public ZoneComItemAdapter(List<Goods> data) {
        super(R.layout.re_zone_com_iitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImgDown.load(helper.getView(R.id.re_zonm_item_img),item.getImg());
        helper.setText(R.id.re_zonm_item_name,item.getName());
        helper.setText(R.id.re_zonm_item_cj,item.getManufacturerName());
        helper.setText(R.id.re_zonm_item_gg,item.getSpecification());
        helper.setText(R.id.re_zonm_item_xq,item.getExpirationDate());
        helper.setText(R.id.re_zonm_item_yprice," "+item.getRetailPrice()+" ");
        ((TextView)helper.getView(R.id.re_zonm_item_yprice)).getPaint().setStrikeThruText(true);
        helper.setText(R.id.re_zonm_item_shul,"组合内数量"+item.getFixed_buy());
        // When the price is not enabled, the price slot shows a pending-review label instead of an
        // amount.
        if(item.isPriceEnable()){
            helper.setText(R.id.re_zonm_item_price,BankTools.showRmbMoney(item.getSellingPrice()));
        }else{
            helper.setText(R.id.re_zonm_item_price,"审核中");
        }
    }
}
