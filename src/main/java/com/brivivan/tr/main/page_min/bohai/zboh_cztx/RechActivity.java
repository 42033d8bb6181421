/*
 * Runs the recharge flow, following the same steps as the withdrawal screen. On start it requests
 * the wallet balance and the bound card at the same time, and the card reply supplies the phone
 * that next() needs. next() validates the amount and opens SeparEdtPop with type 1. When the popup
 * returns a code and amount, getHttp posts them through bannkRecharge. A 200 reply moves on to
 * RechEndActivity with the amount and closes this screen.
 */
package com.brivivan.tr.main.page_min.bohai.zboh_cztx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.main.page_min.bohai.bean.BannkState;
import com.brivivan.tr.main.page_min.bohai.bean.CardBean;
import com.brivivan.tr.main.page_min.bohai.pop.SeparEdtPop;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.OnAppListener;
import com.brivivan.tr.tools.ToastUtils;

public class RechActivity extends BaseXActivity {
    private EditText rech_price_edt;
    private TextView rech_yhkh;
    private TextView rech_price;
    private TextView rech_ok;
    /**
     * Stays null until bannkAccountDisplay answers with code 200; while it is null, next() only
     * shows "数据加载中,请稍后".
     */
    private String phone;

    public static void start(Context context) {
        Intent intent =new Intent(context, RechActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("充值");
    }

    @Override
    protected void initView() {
        super.initView();
        rech_price_edt = findViewById(R.id.rech_price_edt);
        rech_yhkh = findViewById(R.id.rech_yhkh);
        rech_price = findViewById(R.id.rech_price);
        rech_ok = findViewById(R.id.rech_ok);
    }

    @Override
    protected void initListener() {
        super.initListener();
        rech_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                next();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // 获取钱包金额
        getBannk();
        // 获取钱包绑定卡
        getBannkCard();
    }

    private void next() {
        double price = 0;
        try {
            // NumberFormatException and other errors are swallowed, so text that is not a number
            // reaches the check below as 0.
            price = Double.parseDouble(rech_price_edt.getText().toString().trim());
        } catch (Exception e) {
        }
        // One cent is the smallest accepted amount; zero, negative amounts and fractions of a cent
        // are refused.
        if (price < 0.01) {
            ToastUtils.show("请输入金额");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("数据加载中,请稍后");
            return;
        }
        // Type 1 marks the popup as a recharge, and price and phone are handed over as given.
        SeparEdtPop pop = new SeparEdtPop(RechActivity.this, 1, price, phone);
        pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int tag, Object... objects) {
                String code = (String) objects[0];
                double popPrice = (double) objects[1];
                // The amount sent is the one the popup returns in objects[1], and the code is the
                // one in objects[0].
                getHttp(pop, popPrice, code);
            }
        });
        pop.show();

    }

    private void getHttp(SeparEdtPop separEdtPop, double price, String code) {

        // code is the one typed into the popup.
        CommonApi.bannkRecharge(price, code).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                // Any server answer, 200 or not, closes the popup after re-enabling its button, so
                // a later attempt starts again from next().
                if (separEdtPop != null) {
                    separEdtPop.isClick(true);
                    separEdtPop.hide();
                }
                hideLoadingView();
                if (data.getCode() == 200) {
                    // The submitted amount is what the result screen receives.
                    RechEndActivity.start(RechActivity.this,price);
                    finish();
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // After a network failure the popup stays visible with its button active, so the
                // user can send the same code again.
                if (separEdtPop != null) {
                    separEdtPop.isClick(true);
                }
                hideLoadingView();
                ToastUtils.show(err);
            }
        });
    }

    private void getBannk() {
        // Loading is shown only here, but getBannkCard hides it too, so whichever reply comes
        // first removes it.
        showLoadingView();
        CommonApi.bannkCenter().submit(new RequestBack<ResponseData<BannkState>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<BannkState> data) {
                hideLoadingView();
                // Without code 200 the balance keeps whatever the layout shows, and no message
                // appears.
                if (data.getCode() == 200) {
                    rech_price.setText(BankTools.showRmbMoney(data.getContent().balance));
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }

    private void getBannkCard() {
        CommonApi.bannkAccountDisplay().submit(new RequestBack<ResponseData<CardBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<CardBean> data) {
                hideLoadingView();
                if (data.getCode() == 200) {
                    // Shown as bankName followed by acctNo in parentheses; phone is taken from the
                    // same reply.
                    rech_yhkh.setText(data.getContent().bankName + "  (" + data.getContent().acctNo + ")");
                    phone = data.getContent().phone;
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                ToastUtils.show(err);
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bohai_rech;
    }
}
