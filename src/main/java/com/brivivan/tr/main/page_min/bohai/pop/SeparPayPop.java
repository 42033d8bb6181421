/*
 * Shows a payment verification popup. It displays the amount, asks the server for a code as soon
 * as its views are built, and hands a six-character code back to its listener. The constructor's
 * varargs arrive in iniCreateData as type (int) and then price (double), and initView reads both,
 * so they must be set before the views are built. A successful code request starts a 60-second
 * TimeCount that locks the resend label. ok() disables the confirm button until someone calls
 * isClick(true). Every dismiss cancels the countdown, hides the keyboard and reports callback code
 * 101 to the listener.
 */
package com.brivivan.tr.main.page_min.bohai.pop;

import android.content.Context;
import android.os.CountDownTimer;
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

/**
 * 验证码输入弹窗
 */
public class SeparPayPop extends BaseXPopup {
    private SeparatedEditText pop_separ_edit;
    private ImageView pop_separ_ext;
    private TextView pop_separ_price;
    private TextView pop_separ_msg;
    private TextView pop_separ_title;
    private TextView pop_separ_fscode;
    private TextView pop_separ_ok;
    /**
     * Amount shown in the popup, sent with every code request, and passed back in the 100
     * callback.
     */
    private double price;
    /**
     * A value of 1 gives the title "支付验证" and 2 gives "确认支付"; any other value leaves the title
     * text set by the layout.
     */
    private int type;
    /**
     * Null until the first successful code request; each later successful request replaces it with
     * a new timer.
     */
    private TimeCount time;
    private RelativeLayout pop_loading_view;


    public SeparPayPop(Context context, Object... objects) {
        super(context, 1, objects);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        // These are unboxing casts, so objects[0] must be an Integer and objects[1] a Double or a
        // ClassCastException is thrown; fewer than two arguments throws
        // ArrayIndexOutOfBoundsException.
        type = (int) objects[0];
        price = (double) objects[1];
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
        pop_separ_title = findViewById(R.id.pop_separ_title);
        pop_separ_price = findViewById(R.id.pop_separ_price);
        pop_separ_msg = findViewById(R.id.pop_separ_msg);
        pop_separ_edit = findViewById(R.id.pop_separ_edit);
        pop_separ_ext = findViewById(R.id.pop_separ_ext);
        pop_separ_fscode = findViewById(R.id.pop_separ_fscode);
        pop_separ_ok = findViewById(R.id.pop_separ_ok);
        switch (type) {
            case 1:
                pop_separ_title.setText("支付验证");
                break;
            case 2:
                pop_separ_title.setText("确认支付");
                break;
        }
        pop_separ_price.setText(BankTools.showRmbMoney(price));
        // Posting defers the click until the label is attached, so the first code request runs
        // through the same listener path as a user tap without the user pressing it.
        pop_separ_fscode.post(() -> {
            pop_separ_fscode.performClick();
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
            public void textChanged(CharSequence content) {

            }

            @Override
            public void textCompleted(CharSequence content) {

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

    private void ok() {
        String code = pop_separ_edit.getText().toString().trim();
        // Only exactly six characters after trimming pass; input such as "12345" or an empty field
        // returns silently with no message.
        if (code.length() != 6) {
            return;
        }
        // Disabling first stops a second submit while the listener works; the listener side must
        // call isClick(true) before another attempt is possible.
        isClick(false);
        KeyBoardUtils.hideSoftKeyboard(context,pop_separ_edit);
        // Callback 100 carries the code, the price and the type, in that order.
        getListener().onCallback(100, pop_separ_edit.getText().toString().trim(),price,type);

    }

    /**
     * Switches both clickability and background, so the button looks disabled whenever it cannot
     * be pressed.
     */
    public void isClick(boolean isClick) {
        if (isClick) {
            pop_separ_ok.setClickable(true);
            pop_separ_ok.setBackgroundResource(R.drawable.icon_radius_c1_5dp);
        } else {
            pop_separ_ok.setClickable(false);
            pop_separ_ok.setBackgroundResource(R.drawable.icon_radius_e1e1e1_5dp);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling stops onTick and onFinish from touching the label after dismissal; time is
        // null if no code was ever sent.
        if (time!=null) time.cancel();
        KeyBoardUtils.hideSoftKeyboard(context,pop_separ_edit);
        // Code 101 is sent with no extra arguments on every dismiss, whichever button or path
        // caused it.
        getListener().onCallback(101);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_separ_edt;
    }

    // 发送验证码
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Shows the seconds left by integer division, so 59400 ms gives "重新获取(59)", and keeps the
         * label unclickable; any exception is swallowed.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                pop_separ_fscode.setClickable(false);
                pop_separ_fscode.setText("重新获取(" + (millisUntilFinished / 1000) + ")");
                pop_separ_fscode.setTextColor(getContext().getColor(R.color.C4));
            } catch (Exception e) {
            }
        }

        /**
         * Restores the original label text, clickability and colour once the countdown runs out.
         */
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

    private void startTime() {
        // A total of 60000 ms with a 1000 ms interval gives about 60 label updates before
        // onFinish.
        time = new TimeCount(60000, 1000);
        time.start();
        ToastUtils.show("发送成功");
    }

    private void getCode(double price) {
        // Loading is hidden on both success and failure, so it never stays up after a response.
        showLoading();
        // The request sends the fixed tag "DDQR" together with the amount.
        CommonApi.bannkUserCode("DDQR", price).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                hideLoading();
                // Only code 200 starts the countdown; other codes show the server message and
                // leave the label clickable for another try, while onFailed shows nothing.
                if (data.getCode() == 200) {
                    startTime();
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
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
}
