/*
 * Runs the withdrawal flow. initData starts two independent requests: bannkCenter fills the
 * balance label, and bannkAccountDisplay fills the bound-card label and stores the phone number.
 * next() checks the entered amount and that phone has arrived, then opens SeparEdtPop with type 2.
 * When the popup calls back with a code and amount, getHttp submits them through bannkExt. A 200
 * reply opens ExtEndActivity with the submitted amount and finishes this screen; any other reply
 * leaves the user here to retry.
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

public class ExtractActivity extends BaseXActivity {
    private EditText ext_price_edt;
    private TextView ext_yhkh;
    private TextView ext_price;
    private TextView ext_ok;
    /**
     * Null until the card request succeeds; next() uses it as the sign that loading has finished.
     */
    private String phone;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ExtractActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("提现");
    }

    @Override
    protected void initView() {
        super.initView();
        ext_price_edt = findViewById(R.id.ext_price_edt);
        ext_yhkh = findViewById(R.id.ext_yhkh);
        ext_price = findViewById(R.id.ext_price);
        ext_ok = findViewById(R.id.ext_ok);
    }

    @Override
    protected void initListener() {
        super.initListener();
        ext_ok.setOnClickListener(new NoDoubleClickListener() {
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
        // Any parse failure, such as an empty field or "abc", leaves price at 0.
        try {
            price = Double.parseDouble(ext_price_edt.getText().toString().trim());
        } catch (Exception e) {
        }
        // Rejects anything under one cent, so "0.005" or "-3" gets the same prompt as empty input,
        // while "0.01" passes.
        if (price < 0.01) {
            ToastUtils.show("请输入金额");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("数据加载中,请稍后");
            return;
        }
        // Type 2 selects the withdrawal variant of the popup, and phone is passed through to it.
        SeparEdtPop pop = new SeparEdtPop(ExtractActivity.this, 2, price, phone);
        pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int tag, Object... objects) {
                // tag is not checked; objects[0] is cast to the code String and objects[1] to the
                // amount double, and getHttp uses that amount instead of the local price.
                String code = (String) objects[0];
                double popPrice = (double) objects[1];
                getHttp(pop, popPrice, code);
            }
        });
        pop.show();

    }

    private void getHttp(SeparEdtPop separEdtPop, double price, String code) {

        CommonApi.bannkExt(price, code).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                // The popup is re-enabled and hidden on any server reply, so a non-200 result
                // returns the user to this screen with only a toast.
                if (separEdtPop != null) {
                    separEdtPop.isClick(true);
                    separEdtPop.hide();
                }
                hideLoadingView();
                if (data.getCode() == 200) {
                    // The result screen receives the amount that was submitted, not a value from
                    // the reply.
                    ExtEndActivity.start(ExtractActivity.this, price);
                    finish();
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // On a transport failure the popup stays open and its button is enabled again, so
                // the code can be resubmitted.
                if (separEdtPop != null) {
                    separEdtPop.isClick(true);
                }
                hideLoadingView();
                ToastUtils.show(err);
            }
        });
    }

    private void getBannk() {
        // Both initial requests call hideLoadingView, so the spinner disappears as soon as the
        // first of them answers.
        showLoadingView();
        CommonApi.bannkCenter().submit(new RequestBack<ResponseData<BannkState>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<BannkState> data) {
                hideLoadingView();
                // A non-200 reply leaves the balance label unchanged and shows no message.
                if (data.getCode() == 200) {
                    ext_price.setText(BankTools.showRmbMoney(data.getContent().balance));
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
                    // The label reads bankName, two spaces, then acctNo in parentheses, and phone
                    // comes from the same reply.
                    ext_yhkh.setText(data.getContent().bankName + "  (" + data.getContent().acctNo + ")");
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
        return R.layout.activity_bohai_extract;
    }
}
