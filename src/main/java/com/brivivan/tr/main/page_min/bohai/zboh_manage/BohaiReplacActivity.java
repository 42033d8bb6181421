/*
 * Collects the details of a new bank card and submits the change. The send-code button first
 * checks the phone field, then requests an SMS code. Only after the server accepts that request
 * does a 60-second countdown start, and it keeps the button from being tapped again. The submit
 * button checks that all seven fields are non-empty and sends the bank name, card number, phone
 * and code to bannkInfoChange. On success it opens ReplacEndActivity and finishes this screen, so
 * the back key skips the form.
 */
package com.brivivan.tr.main.page_min.bohai.zboh_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.ToastUtils;

public class BohaiReplacActivity extends BaseXActivity {

    private TextView bohr_ok;
    private TextView bohr_fscode;

    private EditText bohr_edt_zhm;
    private EditText bohr_edt_sfz;
    private EditText bohr_edt_kh;
    private EditText bohr_edt_khyh;
    private EditText bohr_edt_khhh;
    private EditText bohr_edt_phone;
    private EditText bohr_edt_code;

    public static void start(Context context) {
        Intent starter = new Intent(context, BohaiReplacActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("更换银行卡");
    }

    @Override
    protected void initView() {
        super.initView();
        bohr_ok = findViewById(R.id.bohr_ok);
        bohr_fscode = findViewById(R.id.bohr_fscode);
        bohr_edt_zhm = findViewById(R.id.bohr_edt_zhm);
        bohr_edt_sfz = findViewById(R.id.bohr_edt_sfz);
        bohr_edt_kh = findViewById(R.id.bohr_edt_kh);
        bohr_edt_khyh = findViewById(R.id.bohr_edt_khyh);
        bohr_edt_khhh = findViewById(R.id.bohr_edt_khhh);
        bohr_edt_phone = findViewById(R.id.bohr_edt_phone);
        bohr_edt_code = findViewById(R.id.bohr_edt_code);

    }

    @Override
    protected void initListener() {
        super.initListener();

        bohr_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                next();
            }
        });

        bohr_fscode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getCode();
            }
        });

    }

    /**
     * Holds the countdown started by the latest successful code request. startTime replaces it
     * each time; onDestroy cancels it.
     */
    private TimeCount time;

    private void getCode() {
        // TextUtils.isEmpty is true for null or zero-length text. The text is not trimmed here, so
        // a field holding only spaces passes this check.
        if (TextUtils.isEmpty(bohr_edt_phone.getText())) {
            ToastUtils.show("请填写手机号码");
            return;
        }
        // The length check counts raw characters, spaces included. For example, a 10-digit entry
        // is rejected and the code request is never sent.
        if (bohr_edt_phone.getText().length() != 11) {
            ToastUtils.show("请填写正确的手机号码");
            return;
        }
        getHttpCode();
    }

    private void startTime() {

        // The countdown runs for 60000 ms in total and ticks every 1000 ms. It starts only from
        // the code request's success path.
        time = new TimeCount(60000, 1000);
        time.start();
        ToastUtils.show("发送成功");

    }

    private void next() {

        String acctName = bohr_edt_zhm.getText().toString().trim();
        String sfz = bohr_edt_sfz.getText().toString().trim();
        String acctNo = bohr_edt_kh.getText().toString().trim();
        String openingBank = bohr_edt_khyh.getText().toString().trim();
        String bankBranchName = bohr_edt_khhh.getText().toString().trim();
        String cardMobile = bohr_edt_phone.getText().toString().trim();
        String code = bohr_edt_code.getText().toString().trim();

        // The fields are checked top to bottom, and the first empty one stops submission with its
        // own message, so a single tap shows at most one toast.
        if (TextUtils.isEmpty(acctName)) {
            ToastUtils.show("开户账户名");
            return;
        }
        if (TextUtils.isEmpty(sfz)) {
            ToastUtils.show("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(acctNo)) {
            ToastUtils.show("请输入绑定卡号");
            return;
        }
        if (TextUtils.isEmpty(openingBank)) {
            ToastUtils.show("请输入绑定卡开户行名称");
            return;
        }
        if (TextUtils.isEmpty(bankBranchName)) {
            ToastUtils.show("请输入绑定卡开户行号");
            return;
        }
        if (TextUtils.isEmpty(cardMobile)) {
            ToastUtils.show("请输入绑定卡银行预留手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        // The arguments map to getHttp's parameters in order: the opening-bank name becomes
        // bankName, the card number becomes number, and the reserved mobile becomes phone.
        getHttp(openingBank, acctNo, cardMobile, code);
    }

    private void getHttpCode() {

        CommonApi.bannkUserCode("HQJQ", 0.00D).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Object> responseData) {
                // Only code 200 starts the countdown. Any other code shows the server message and
                // leaves the button tappable.
                if (responseData.getCode() == 200) {
                    startTime();
                } else {
                    ToastUtils.show(responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                ToastUtils.show(err);
            }
        });


    }

    private void getHttp(String bankName, String number, String phone, String code) {
        // The loading view shown here is hidden on both the success and failure paths below.
        showLoadingView();
        CommonApi.bannkInfoChange(bankName, number, phone, code).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Object> responseData) {
                hideLoadingView();
                if (responseData.getCode() == 200) {
                    // The result screen is started before this one finishes, so the back stack
                    // goes from the result screen straight to the screen that opened this form.
                    ReplacEndActivity.start(BohaiReplacActivity.this);
                    BohaiReplacActivity.this.finish();

                } else {
                    // On a non-200 code the form stays open with its input intact, so the user can
                    // correct it and submit again.
                    ToastUtils.show(responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                ToastUtils.show(err);
            }
        });


    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        /**
         * The first argument is the total duration in ms and the second is the tick interval in
         * ms, both as passed by startTime.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            bohr_fscode.setText("获取验证码");
            // Restores the button label and lets it be tapped again once the 60 seconds are up.
            bohr_fscode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // The button is set unclickable on every tick, so it stays blocked for the whole
            // countdown.
            bohr_fscode.setClickable(false);
            // Integer division truncates the remaining time. For example, 45300 ms left gives 45,
            // so the button reads 重新获取(45).
            bohr_fscode.setText("重新获取(" + millisUntilFinished / 1000 + ")");

        }
    }


    @Override
    protected void onDestroy() {
        if (time != null) time.cancel();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bohai_replac;
    }
}
