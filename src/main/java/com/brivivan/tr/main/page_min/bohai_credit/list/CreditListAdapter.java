/*
 * Binds each BohaiCreditBean to one re_bohai_credit row; BaseQuickAdapter calls convert for every
 * item it displays, starting from the list given to the constructor.
 */
package com.brivivan.tr.main.page_min.bohai_credit.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivivan.tr.R;
import com.brivivan.tr.tools.BankTools;

import java.util.List;

/**
 * 账期--适配器
 */
public class CreditListAdapter extends BaseQuickAdapter<BohaiCreditBean, BaseViewHolder> {


    public CreditListAdapter(List<BohaiCreditBean> data) {
        super(R.layout.re_bohai_credit, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BohaiCreditBean item) {
        helper.setText(R.id.re_boh_zqbm, item.periodOrderNo);
        helper.setText(R.id.re_boh_sxqy, item.enterpriseName);
        helper.setText(R.id.re_boh_xydm, item.enterpriseCode);
        // String concatenation turns a null begin or end date into the text "null".
        helper.setText(R.id.re_boh_sxxq, item.periodBeginDate + " / " + item.periodEndDate);
        helper.setText(R.id.re_boh_sxje, BankTools.showRmbMoney(item.periodAmount));
        // Only periodStatus 1 reads as pending; 0 or any other value reads as settled.
        helper.setText(R.id.re_boh_sxzt, item.periodStatus == 1 ? "待清分" : "已清分");
        helper.setText(R.id.re_boh_time, "自动释放日期 " + item.periodEndDate);
    }

}
