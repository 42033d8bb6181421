/*
 * Binds each combination bundle (ComBean) to a list row: its name, note, current count, three
 * prices, purchase-limit text and a nested horizontal list of its goods. Taps on the row's remove,
 * add, count, confirm and share views are registered as child clicks. ZoneComFragment handles
 * them: it changes item.num and calls notifyDataSetChanged, which rebinds the row through convert.
 */
package com.brivivan.tr.main.page_home.zone_com;

import android.text.Html;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_home.combination.ComBean;
import com.brivivan.tr.main.page_home.zone_com.com_del.ComDelActivity;
import com.brivivan.tr.tools.BankTools;

import java.util.List;

public class ZoneComAdapter extends BaseQuickAdapter<ComBean, BaseViewHolder> {

    public ZoneComAdapter(List<ComBean> data) {
        super(R.layout.re_zone_com_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComBean item) {
        // These ids must match the cases in ZoneComFragment's child-click switch, or the taps do
        // nothing.
        helper.addOnClickListener(R.id.re_zcom_remove,R.id.re_zcom_add,R.id.re_zcom_edt,R.id.re_zcom_ok,R.id.re_zcom_fx);
        helper.setText(R.id.re_zcom_title,item.name);
        helper.setText(R.id.re_zcom_msg,item.mark);
        helper.setText(R.id.re_zcom_edt,""+item.num);
        helper.setText(R.id.re_zcom_rcprice, BankTools.showRmbMoney(item.origin_price));
        helper.setText(R.id.re_zcom_lsprice,BankTools.showMoney(item.diff_price));
        helper.setText(R.id.re_zcom_dsprice,BankTools.showRmbMoney(item.price));
        // Greys the minus icon at or below minimum and the plus icon at or above maximum. For
        // example, minimum 1, maximum 5 and num 1 give a grey minus and an active plus.
        if(item.num<=item.minimum){
            helper.setImageResource(R.id.re_zcom_remove,R.drawable.icon_zone_com_remove_no);
        }else{
            helper.setImageResource(R.id.re_zcom_remove,R.drawable.icon_zone_com_remove);
        }

        if(item.num>=item.maximum){
            helper.setImageResource(R.id.re_zcom_add,R.drawable.icon_zone_com_add_no);
        }else{
            helper.setImageResource(R.id.re_zcom_add,R.drawable.icon_zone_com_add);
        }

        String maxSpan="<font color='#FF3D3D'>"+item.maximum+"</font>";
        // Html.fromHtml colors the limit number red inside grey text.
        helper.setText(R.id.re_zcom_xg, Html.fromHtml("<font color='#666666'>限购</font>"+maxSpan+"<font color='#666666'>份</font>"));

        // A fresh inner adapter is built on every bind from item.items. Tapping any of its goods
        // opens the detail screen for the whole bundle.
        ZoneComItemAdapter adapter=new ZoneComItemAdapter(item.items);
        RecyclerView recyclerView=helper.getView(R.id.re_zcom_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener((itemAdapter,itemView,position)->{
            ComDelActivity.start(mContext,item);
        });

    }
}
