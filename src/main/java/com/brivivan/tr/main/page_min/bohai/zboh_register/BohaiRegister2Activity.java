/*
 * Second step of the Bohai account opening: it gathers the enterprise name, card number, bank
 * name, reserved mobile number and SMS code, and submits them. The send-code button checks the
 * first fields, requests an SMS code through CommonApi.bannkOpeningCode and starts a 60-second
 * TimeCount that locks the button. The confirm button checks all five fields, copies them into the
 * shared BannkRegister2Post and calls getHttp. On success it closes the step-one screen and opens
 * BohaiRegisterEndActivity. The clear button goes back to step one.
 */
package com.brivivan.tr.main.page_min.bohai.zboh_register;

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
import com.brivivan.tr.base.xxbase.AppManager;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.main.page_min.bohai.bean.BannkCodePost;
import com.brivivan.tr.main.page_min.bohai.bean.BannkRegister2Post;
import com.brivivan.tr.main.page_min.bohai.bean.BannkState;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.ToastUtils;

/**
 * 渤海 -第二次注册
 */
public class BohaiRegister2Activity extends BaseXActivity {

    private TextView bh2_ok,bh2_clear,bh2_fsyzm;
    private EditText bh2_yhmc,bh2_kh,bh2_ylsj,bh2_qymc,bh2_yzm;
    /**
     * Single request object that reg_next overwrites field by field before each confirm, so it
     * always carries the latest input.
     */
    private BannkRegister2Post post;
    /**
     * Request object for the SMS code, refilled by getCode on every send.
     */
    private BannkCodePost codePost;
    /**
     * Replaced by a new timer on each successful code send; onDestroy cancels it.
     */
    private TimeCount time;

    public static void start(Context context){
        Intent intent = new Intent(context,BohaiRegister2Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (time != null) time.cancel();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bohai_register2;
    }
    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // Both request objects are created once here, so initListener's handlers can rely on them
        // being non-null.
        post = new BannkRegister2Post();
        codePost = new BannkCodePost();
    }
    @Override
    protected void initView() {
        super.initView();
        bh2_ok = findViewById(R.id.bh2_ok);
        bh2_clear = findViewById(R.id.bh2_clear);
        bh2_fsyzm = findViewById(R.id.bh2_fsyzm);
        bh2_yzm = findViewById(R.id.bh2_yzm);
        bh2_qymc = findViewById(R.id.bh2_qymc);
        bh2_yhmc = findViewById(R.id.bh2_yhmc);
        bh2_kh = findViewById(R.id.bh2_kh);
        bh2_ylsj = findViewById(R.id.bh2_ylsj);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // All three buttons use NoDoubleClickListener to filter out rapid repeat taps.
        bh2_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                reg_next();
            }
        });
        bh2_fsyzm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getCode();
            }
        });
        bh2_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // If step one is still on the AppManager stack, finishing is enough to return to
                // it; otherwise step one is started first so the user doesn't fall out of the
                // flow.
                if (AppManager.getInstance().contains(BohaiRegister1Activity.class)) {
                    finish();
                } else {
                    BohaiRegister1Activity.start(BohaiRegister2Activity.this);
                    finish();
                }
            }
        });
    }
    /**
     * Checks fields in screen order and stops at the first empty one with a toast, so only one
     * message shows per tap. Values are trimmed, so input made only of spaces counts as empty.
     */
    private void reg_next(){
        String enterpriseName = bh2_qymc.getText().toString().trim();
        String acctNo = bh2_kh.getText().toString().trim();
        String bkNam = bh2_yhmc.getText().toString().trim();
        String mobile = bh2_ylsj.getText().toString().trim();
        String verifyNo = bh2_yzm.getText().toString().trim();
        if (TextUtils.isEmpty(enterpriseName)){
            ToastUtils.show("请输入企业名称");
            return;
        }
        if (TextUtils.isEmpty(acctNo)){
            ToastUtils.show("请输入绑定卡号");
            return;
        }
        if (TextUtils.isEmpty(bkNam)){
            ToastUtils.show("请输入开户行名称");
            return;
        }
        if (TextUtils.isEmpty(mobile)){
            ToastUtils.show("请输入预留手机号");
            return;
        }
        if (TextUtils.isEmpty(verifyNo)){
            ToastUtils.show("请输入验证码");
            return;
        }
        // The post is filled only after every check passes, so a failed check leaves the previous
        // values in place.
        post.enterpriseName = enterpriseName;
        post.bkNam = bkNam;
        post.mobile = mobile;
        post.acctNo = acctNo;
        post.verifyNo = verifyNo;
        getHttp();
    }
    private void getHttp(){
        CommonApi.bannkConfirm(post).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Object> response) {
                hideLoadingView();
                // Only code 200 moves forward. Type 2 makes the result page show the under-review
                // state, and that page closes this activity itself.
                if (response.getCode() == 200){
                    AppManager.getInstance().finishActivity(BohaiRegister1Activity.class);
                    //下一步
                    BohaiRegisterEndActivity.start(BohaiRegister2Activity.this,2);
                }else {
                    // Any other code shows the server's message and keeps the user on the form to
                    // retry.
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR e) {
                hideLoadingView();
                ToastUtils.show(e);
            }
        });
    }
    /**
     * Countdown that drives the send-code button's label and lock until the next send is allowed.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is turned off on every tick, so the button stays locked for the whole
            // countdown.
            bh2_fsyzm.setClickable(false);
            // Integer division turns milliseconds into whole seconds, for example 59000 ms shows
            // "重新获取(59)".
            bh2_fsyzm.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            bh2_fsyzm.setText("获取验证码");
            bh2_fsyzm.setClickable(true);
        }
    }
    /**
     * Unlike reg_next, this does not require the bank name, and it adds a length check on the
     * phone number.
     */
    private void getCode(){
        if (TextUtils.isEmpty(bh2_qymc.getText())){
            ToastUtils.show("请输入企业名称");
            return;
        }
        if (TextUtils.isEmpty(bh2_kh.getText())){
            ToastUtils.show("请输入绑定卡号");
            return;
        }
        if (TextUtils.isEmpty(bh2_ylsj.getText())){
            ToastUtils.show("请填写手机号码");
            return;
        }
        // The length is taken from the untrimmed text, so the field must hold exactly 11
        // characters.
        if (bh2_ylsj.getText().length() != 11){
            ToastUtils.show("请填写正确的手机号码");
            return;
        }
        codePost.enterpriseName = bh2_qymc.getText().toString().trim();
        codePost.acctNo = bh2_kh.getText().toString().trim();
        codePost.mobile = bh2_ylsj.getText().toString().trim();
        showLoadingView();
        CommonApi.bannkOpeningCode(codePost).submit(new RequestBack<ResponseData<BannkState>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<BannkState> response) {
                hideLoadingView();
                if (response.getCode() == 200){
                    // 60000 ms total with a 1000 ms interval gives about one label update per
                    // second for a minute.
                    time = new TimeCount(60000, 1000);
                    time.start();
                    ToastUtils.show("发送成功");
                }else {
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR e) {
                hideLoadingView();
                ToastUtils.show(e);
            }
        });
    }
}
