/*
 * Popup that picks how many packs of one combination to add to the cart and shows the running
 * total. iniCreateData sets comBean and the starting count before initView reads them. The minus
 * and plus buttons move num within comBean's minimum and maximum, and showNum redraws the count,
 * the total and both button icons after each press. Confirming sends the add-to-cart request with
 * basket type 9. On success the chosen count is written back into comBean and GET_CARTNUM is fired
 * so carts reload.
 */
package com.brivivan.tr.main.page_home.combination;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseXPopup;
import com.brivivan.tr.base.xxbase.event.EventCode;
import com.brivivan.tr.base.xxbase.event.MyEvent;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.NoDoubleClickListener;

/**
 * Adds a combination pack to the cart: the number of packs (within minimum..maximum, starting at
 * the pack's num) and the total, then the cart request with basket type 9.
 */
public class ComAddPop extends BaseXPopup {

    private ComBean comBean;
    private int num;
    private TextView cadd_name;
    private TextView cadd_num;
    private TextView cadd_price;
    private ImageView cadd_remove;
    private ImageView cadd_add;
    private TextView cadd_ok;

    public ComAddPop(Context context, ComBean comBean) {
        // comBean reaches the popup as creation data and is read back from datas[0] in
        // iniCreateData.
        super(context, 1, comBean);
    }

    @Override
    public void iniCreateData(Object... datas) {
        super.iniCreateData(datas);
        comBean = (ComBean) datas[0];
        // Starts at the pack's last added count but never below the minimum: num 0 with minimum 1
        // gives 1, and num 3 with minimum 1 gives 3. The maximum is not applied here.
        num = Math.max(comBean.num, comBean.minimum);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_com_add;
    }

    @Override
    protected void initView() {
        super.initView();
        cadd_name = findViewById(R.id.cadd_name);
        cadd_num = findViewById(R.id.cadd_num);
        cadd_price = findViewById(R.id.cadd_price);
        cadd_remove = findViewById(R.id.cadd_remove);
        cadd_add = findViewById(R.id.cadd_add);
        cadd_ok = findViewById(R.id.cadd_ok);
        cadd_name.setText(comBean.name);
        showNum();
    }

    @Override
    protected void initListener() {
        super.initListener();
        cadd_remove.setOnClickListener(v -> {
            // Lowers the count only while above the minimum; at the minimum it shows a toast and
            // the count stays.
            if (num > comBean.minimum) num--;
            else CmToast.showShort(context, "最少购买" + comBean.minimum + "份");
            showNum();
        });
        cadd_add.setOnClickListener(v -> {
            // Mirrors the minus button: raises the count only while below the maximum, otherwise
            // shows a toast.
            if (num < comBean.maximum) num++;
            else CmToast.showShort(context, "最多购买" + comBean.maximum + "份");
            showNum();
        });
        cadd_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(android.view.View v) {
                addCart();
            }
        });
    }

    private void showNum() {
        cadd_num.setText(String.valueOf(num));
        // The total is price × count, for example 19.9 × 3 = 59.7, formatted by BankTools.
        cadd_price.setText("合计" + BankTools.showRmbMoney(comBean.price * num));
        // Greys each button once its limit is reached, matching the checks in the click handlers.
        cadd_remove.setImageResource(num <= comBean.minimum ? R.drawable.icon_zone_com_remove_no : R.drawable.icon_zone_com_remove);
        cadd_add.setImageResource(num >= comBean.maximum ? R.drawable.icon_zone_com_add_no : R.drawable.icon_zone_com_add);
    }

    private void addCart() {
        // Basket type 9 marks a pack, the same type CartListTool.addCollect skips.
        CommonApi.buildAddCartApi(comBean.id, num, 9).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode() == 200) {
                    // Stored in comBean, so a later popup for the same bean starts at the count
                    // just added.
                    comBean.num = num;
                    hide();
                    CmToast.showLong(context, "添加成功");
                    // Fires the cart-change event, so registered cart lists reload and pick up the
                    // new pack line.
                    MyEvent.sendEvent(EventCode.GET_CARTNUM);
                } else {
                    CmToast.showLong(context, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(context, "加入购物车失败,请检查网络是否通畅");
            }
        });
    }
}
