/*
 * Popup that confirms a recharge (type 1) or a withdrawal (type 2) with a six-digit SMS code. Its
 * creation data gives the type, amount and phone. initView sets the title, amount and masked
 * phone, then posts a click on the resend button so the first code is requested automatically.
 * getCode shows a loading overlay, and a 200 reply starts a 60-second countdown that keeps the
 * button disabled. ok() passes the entered code and amount to the listener and disables confirm.
 * dismiss() stops the countdown.
 */
package com.brivivan.tr.main.page_min.bohai.pop;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.kenny.separatededittext.SeparatedEditText;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseXPopup;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.KeyBoardUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.ToastUtils;

public class SeparEdtPop extends BaseXPopup {
    private SeparatedEditText pop_separ_edit;

    private ImageView pop_separ_ext;
    private TextView pop_separ_fscode,pop_separ_ok,pop_separ_title,pop_separ_price,pop_separ_msg;

    /**
     * 1 selects the recharge title and purpose, and 2 selects withdrawal. Any other value leaves
     * the title as the layout sets it and sends an empty purpose.
     */
    private int type;
    private double price;
    private String phone;

    private TimeCount time;
    private RelativeLayout pop_loading_view;

    /**
     * data must be an Integer type, a Double price and a String phone, in that order.
     */
    public SeparEdtPop(Context context, Object... data) {
        super(context, 1, data);
    }

    @Override
    public void iniCreateData(Object... data) {
        super.iniCreateData(data);
        // A missing element, a null, or an element of the wrong type throws here, before any view
        // exists.
        type = (Integer)data[0];
        price = (Double)data[1];
        phone = (String)data[2];

    }

    @Override
    protected void initCreate() {
        super.initCreate();
        setKeyBoard();
        setAutoHide(false);
    }

    @Override
    protected void initView() {
        super.initView();
        pop_loading_view = findViewById(R.id.pop_loading_view);
        pop_separ_ok = findViewById(R.id.pop_separ_ok);
        pop_separ_title = findViewById(R.id.pop_separ_title);
        pop_separ_price = findViewById(R.id.pop_separ_price);
        pop_separ_msg = findViewById(R.id.pop_separ_msg);
        pop_separ_edit = findViewById(R.id.pop_separ_edit);
        pop_separ_ext = findViewById(R.id.pop_separ_ext);
        pop_separ_fscode = findViewById(R.id.pop_separ_fscode);
        switch (type){
            case 1:
                pop_separ_title.setText("充值确认");
                break;
            case 2:
                pop_separ_title.setText("提现确认");
                break;
        }
        pop_separ_price.setText( BankTools.showRmbMoney(price));
        if(!TextUtils.isEmpty(phone)){
            // Keeps only the last four characters, and it overwrites the field. A phone shorter
            // than four characters makes substring throw.
            phone = phone.substring(phone.length()-4);
            pop_separ_msg.setText("验证码已发送至您尾号为"+phone+"的手机");
        }

        // The click is posted instead of performed directly, so it runs on a later turn of the
        // main loop. The resend listener set in initListener must be in place by then, or no code
        // is requested.
        pop_separ_fscode.post(new Runnable() {
            @Override
            public void run() {
                pop_separ_fscode.performClick();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();

        pop_separ_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ok();
            }
        });

        pop_separ_edit.setTextChangedListener(new SeparatedEditText.TextChangedListener() {
            @Override
            public void textChanged(CharSequence charSequence) {

            }

            @Override
            public void textCompleted(CharSequence charSequence) {

            }
        });

        pop_separ_ext.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });

        pop_separ_fscode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getCode(price);
            }
        });
    }

    /**
     * Does nothing unless the trimmed input is exactly six characters long.
     */
    private void ok(){
        if(pop_separ_edit.getText().toString().trim().length()!=6){
            return;
        }
        // Confirm stays disabled after the callback. The caller must call isClick(true) to allow
        // another attempt, for example after a failed verification.
        isClick(false);
        KeyBoardUtils.hideSoftKeyboard(context, pop_separ_edit);
        // Code 100 carries the trimmed code string and the amount to the popup's listener.
        getListener().onCallback(100,pop_separ_edit.getText().toString().trim(),price);

    }

    /**
     * Clickability and background always change together, so a grey button is also unclickable.
     */
    public void isClick(boolean state){
        if(state){
            pop_separ_ok.setClickable(true);
            pop_separ_ok.setBackgroundResource(R.drawable.icon_radius_c1_5dp);
        }else{
            pop_separ_ok.setClickable(false);
            pop_separ_ok.setBackgroundResource(R.drawable.icon_radius_e1e1e1_5dp);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling the timer stops onTick and onFinish from updating this popup's views after it
        // closes.
        if(time!=null){
            time.cancel();
        }
        KeyBoardUtils.hideSoftKeyboard(context,pop_separ_edit);
    }


    /**
     * Counts down the resend button. Each tick disables it and shows the remaining seconds, and
     * finishing restores its text, colour and clickability.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Any exception from updating views is swallowed, so a tick cannot crash the popup.
            try {
                pop_separ_fscode.setClickable(false);
                // Integer division rounds down, so 59400 ms remaining shows 59.
                pop_separ_fscode.setText("重新获取("+ millisUntilFinished / 1000 +")");
                pop_separ_fscode.setTextColor(getContext().getColor(R.color.C4));
            } catch (Exception e) {
            }
        }

        @Override
        public void onFinish() {
            try {
                pop_separ_fscode.setText("获取验证码");
                pop_separ_fscode.setClickable(true);
                pop_separ_fscode.setTextColor(getContext().getColor(R.color.C1));
            } catch (Exception e) {
            }
        }
    }

    private void startTime(){
        // Runs 60000 ms with a tick every 1000 ms, which gives about sixty visible counts.
        time = new TimeCount(60000, 1000);
        time.start();
        ToastUtils.show("发送成功");
    }

    /**
     * The parameter has the same value as the field, because the only caller passes the field.
     */
    private void getCode(double price){
        String purpose = "";//充值：XNCZ   提现：XNTX
        switch (type){
            case 1:
                purpose = "XNCZ";
                break;
            case 2:
                purpose = "XNTX";
                break;
        }
        // The overlay is shown before the request, and both success and failure hide it.
        showLoading();
        CommonApi.bannkUserCode(purpose,price).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Object> response) {
                hideLoading();
                // Only code 200 starts the countdown. Any other code shows the server message and
                // leaves the button clickable for a retry.
                if(response.getCode() == 200){
                    startTime();
                }else {
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request hides the overlay without a message, and the resend button
                // stays clickable.
                hideLoading();
            }
        });
    }

    private void showLoading() {
        pop_loading_view.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        pop_loading_view.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_separ_edt;
    }
}
