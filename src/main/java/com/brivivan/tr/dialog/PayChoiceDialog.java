/*
 * Shows a popup of payment rows for one order and routes the user's choice. Rows 1, 2, 4, 5 and 6
 * open PayActivity with a fixed pay-type code, and row 3 opens TransferActivity. Row 7 runs a
 * bank-account flow inside this popup. The constructor stores the order fields, looks up the
 * views, and then starts a balance query whose reply sets row 7's label, background and
 * clickability. Row 7's flow asks the server whether the order already has an earlier step done.
 * It then hides the popup body while SeparPayPop popups collect codes, chaining onePay into
 * TwoPay, and TwoPay posts an OrderPay event on success.
 */
package com.brivivan.tr.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseXPopup;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.bean.common.OrderPay;
import com.brivivan.tr.main.page_min.bohai.bean.BannkState;
import com.brivivan.tr.main.page_min.bohai.bean.OCheckBean;
import com.brivivan.tr.main.page_min.bohai.pop.SeparPayPop;
import com.brivivan.tr.module.pay.PayActivity;
import com.brivivan.tr.tools.OnAppListener;
import com.brivivan.tr.tools.ToastUtils;
import com.brivivan.tr.ui.activits.TransferActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择订单支付方式
 * <p>
 * ClassName: PayChoiceDialog
 */
public class PayChoiceDialog extends BaseXPopup implements View.OnClickListener {

    /**
     * Kept as an Activity because it both launches PayActivity or TransferActivity and builds each
     * SeparPayPop.
     */
    private Activity context;
    private int orderType = 0;
    /**
     * orderId is passed only to PayActivity, while orderNumber keys every bank request and the
     * OrderPay event.
     */
    private String orderId;
    private String orderNumber;
    /**
     * Compared with the queried balance in getBannk, and passed on to PayActivity, bannkOnePay and
     * every SeparPayPop.
     */
    private double payAmount;
    //1：只显示部分支付方式，其他：全部列表
    private int payTypes = 0;

    public static final int ORDER_TYPE_COMMON = 1;//普通订单
    public static final int ORDER_TYPE_PERIOD = 2;//分期大礼包购买
    public static final int ORDER_TYPE_INCREMENT = 3;//分期加购升级

    /**
     * Bank row label: it shows a querying text at first, then the balance returned by getBannk, or
     * 0.00 when the query fails.
     */
    private TextView pop_pay_bohai;
    /**
     * Made visible by getBannk whenever the balance is missing, too low, or could not be fetched.
     */
    private TextView pop_pay_error;

    /**
     * Row 7, whose background and clickable flag getBannk switches between bg_pay_type_5 and
     * bg_pay_type_6.
     */
    private LinearLayout ll_btn_pay_7;
    /**
     * Root of the popup's content. yc_pop collapses it so this popup stays open but blank
     * underneath the SeparPayPop steps.
     */
    private ConstraintLayout dialog_all_lyout;

    /**
     * The fields must be assigned before iniV and iniD run, because both read payTypes and
     * payAmount. iniV must also precede iniD, since getBannk's callbacks write into the views that
     * iniV looks up.
     */
    public PayChoiceDialog(Activity context, int orderType, String orderId, String orderNumber, double payAmount, int payTypes) {
        super(context, 1);
        this.context = context;
        this.orderType = orderType;
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.payAmount = payAmount;
        this.payTypes = payTypes;
        iniC();
        iniV();
        iniD();
    }

    /**
     * Row 7 starts with the bg_pay_type_6 background and a querying label until getBannk's reply
     * replaces them.
     */
    private void iniV() {
        dialog_all_lyout = findViewById(R.id.dialog_all_lyout);
        pop_pay_bohai = findViewById(R.id.pop_pay_bohai);
        pop_pay_error = findViewById(R.id.pop_pay_error);
        ll_btn_pay_7 = findViewById(R.id.ll_btn_pay_7);
        ll_btn_pay_7.setBackgroundResource(R.drawable.bg_pay_type_6);
        pop_pay_bohai.setText("渤海银行(查询中)");
        findViewById(R.id.iv_btn_close).setOnClickListener(this);
        findViewById(R.id.ll_btn_pay_1).setOnClickListener(this);
        findViewById(R.id.ll_btn_pay_2).setOnClickListener(this);
        findViewById(R.id.ll_btn_pay_3).setOnClickListener(this);
        findViewById(R.id.ll_btn_pay_4).setOnClickListener(this);
        findViewById(R.id.ll_btn_pay_5).setOnClickListener(this);
        findViewById(R.id.ll_btn_pay_6).setOnClickListener(this);
        findViewById(R.id.ll_btn_pay_7).setOnClickListener(this);
        ll_btn_pay_7.setClickable(false);
        // When payTypes is 1, rows 3 to 6 are hidden, leaving rows 1, 2 and 7; any other value
        // shows every row. Row 7 is visible in both branches.
        if (payTypes == 1) {
            findViewById(R.id.ll_btn_pay_3).setVisibility(View.GONE);
            findViewById(R.id.ll_btn_pay_4).setVisibility(View.GONE);
            findViewById(R.id.ll_btn_pay_5).setVisibility(View.GONE);
            findViewById(R.id.ll_btn_pay_6).setVisibility(View.GONE);
            findViewById(R.id.ll_btn_pay_7).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_btn_pay_3).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_btn_pay_4).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_btn_pay_5).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_btn_pay_6).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_btn_pay_7).setVisibility(View.VISIBLE);
        }

    }

    private void iniD() {
        getBannk();
    }

    @Override
    public void onClick(View v) {
        // Each PayActivity row passes its own code: row 1 passes 0, row 2 passes 1, row 4 passes
        // 2, row 5 passes 3 and row 6 passes 6. These rows and row 3 dismiss after launching. Row
        // 7 does not dismiss, because its flow keeps this popup alive to host the SeparPayPop
        // steps.
        switch (v.getId()) {
            case R.id.iv_btn_close:
                dismiss();
                break;
            case R.id.ll_btn_pay_1:
                PayActivity.start(context, orderType, orderId, orderNumber, 0, payAmount);
                dismiss();
                break;
            case R.id.ll_btn_pay_2:
                PayActivity.start(context, orderType, orderId, orderNumber, 1, payAmount);
                dismiss();
                break;
            case R.id.ll_btn_pay_3:
                //进入转账流程
                TransferActivity.start(context);
                dismiss();
                break;
            case R.id.ll_btn_pay_4:
                PayActivity.start(context, orderType, orderId, orderNumber, 2, payAmount);
                dismiss();
                break;
            case R.id.ll_btn_pay_5:
                PayActivity.start(context, orderType, orderId, orderNumber, 3, payAmount);
                dismiss();
                break;
            case R.id.ll_btn_pay_6:
                PayActivity.start(context, orderType, orderId, orderNumber, 6, payAmount);
                dismiss();
                break;
            case R.id.ll_btn_pay_7:
                bohPay();
                break;
        }
    }

    /**
     * Checks the order first. On code 200, exists true means only the TwoPay step remains, so a
     * mode-2 SeparPayPop feeds TwoPay. Otherwise a mode-1 SeparPayPop feeds onePay, which later
     * opens the mode-2 step. Any other code or a failed request changes nothing on screen.
     */
    private void bohPay() {
        CommonApi.bannkOrderCheck(orderNumber).submit(new RequestBack<ResponseData<OCheckBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<OCheckBean> data) {
                if (data.getCode() == 200) {

                    // Called before either SeparPayPop is shown, so this popup stops auto-hiding
                    // and its body disappears while the pay step is on top.
                    yc_pop();
                    if (data.getContent().exists) {
                        SeparPayPop payPop = new SeparPayPop(context, 2, payAmount);
                        payPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                            @Override
                            public void onCallback(int tag, Object... os) {
                                switch (tag) {
                                    // Tag 100 carries the entered code as a String in os[0]; tag
                                    // 101 ends the whole flow through clear_pop.
                                    case 100:
                                        String payCode = (String) os[0];
                                        TwoPay(payPop, payCode);
                                        break;
                                    case 101:
                                        clear_pop();
                                        break;
                                }
                            }
                        });
                        payPop.show();
                    } else {
                        SeparPayPop payPop = new SeparPayPop(context, 1, payAmount);
                        payPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                            @Override
                            public void onCallback(int tag, Object... os) {
                                switch (tag) {
                                    case 100:
                                        String payCode = (String) os[0];
                                        onePay(payPop, payCode);
                                        break;
                                    case 101:
                                        clear_pop();
                                        break;
                                }
                            }
                        });
                        payPop.show();
                    }

                }
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }

    /**
     * Turns auto-hide off and collapses the body. clear_pop turns auto-hide back on and hides the
     * popup.
     */
    private void yc_pop() {
        setAutoHide(false);
        dialog_all_lyout.setVisibility(View.GONE);

    }

    private void clear_pop() {
        setAutoHide(true);
        hide();
    }

    /**
     * There are three outcomes. With code 200 and a balance of at least payAmount, the error is
     * hidden and row 7 gets bg_pay_type_5 and becomes clickable. For example, balance 100.0
     * against payAmount 80.0 shows the balance in the label. Balance 50.0 against 80.0, or null
     * content, shows the error, the balance or "0.00", and disables the row. A balance equal to
     * payAmount still qualifies, because the test is >=.
     */
    private void getBannk() {
        CommonApi.bannkCenter().submit(new RequestBack<ResponseData<BannkState>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<BannkState> data) {
                if (data.getCode() == 200) {
                    if (data.getContent() != null && data.getContent().balance >= payAmount) {
                        pop_pay_error.setVisibility(View.GONE);
                        pop_pay_bohai.setText("渤海银行(" + data.getContent().balance + ")");
                        ll_btn_pay_7.setBackgroundResource(R.drawable.bg_pay_type_5);
                        ll_btn_pay_7.setClickable(true);
                    } else {
                        pop_pay_error.setVisibility(View.VISIBLE);
                        pop_pay_bohai.setText("渤海银行(" + (data.getContent() != null ? data.getContent().balance : "0.00") + ")");
                        ll_btn_pay_7.setBackgroundResource(R.drawable.bg_pay_type_6);
                        ll_btn_pay_7.setClickable(false);
                    }
                } else {
                    // A non-200 reply shows the server message as a toast, then applies the same
                    // disabled state as a network failure.
                    ToastUtils.show(data.getMessage());
                    pop_pay_error.setVisibility(View.VISIBLE);
                    pop_pay_bohai.setText("渤海银行(0.00)");
                    ll_btn_pay_7.setBackgroundResource(R.drawable.bg_pay_type_6);
                    ll_btn_pay_7.setClickable(false);
                }
            }

            @Override
            public void onFailed(ERR err) {
                pop_pay_error.setVisibility(View.VISIBLE);
                pop_pay_bohai.setText("渤海银行(0.00)");
                ll_btn_pay_7.setBackgroundResource(R.drawable.bg_pay_type_6);
                ll_btn_pay_7.setClickable(false);
            }
        });
    }

    /**
     * Submits payAmount, orderNumber and the entered code. On any reply the input popup gets
     * isClick(true) and is hidden. On code 200 a new mode-2 SeparPayPop opens, and its code goes
     * to TwoPay, so the two steps always run in this order. Other codes only show the server
     * message. On failure, only isClick(true) is called and the popup stays on screen.
     */
    private void onePay(SeparPayPop payPop, String payCode) {
        CommonApi.bannkOnePay(payAmount, orderNumber, payCode).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                // payPop is the popup that delivered the code, passed in so this callback can
                // reset and hide it once the request returns.
                if (payPop != null) {
                    payPop.isClick(true);
                    payPop.hide();
                }
                if (data.getCode() == 200) {
                    SeparPayPop twoPayPop = new SeparPayPop(context, 2, payAmount);
                    twoPayPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                        @Override
                        public void onCallback(int tag, Object... os) {
                            switch (tag) {
                                case 100:
                                    String payCode = (String) os[0];
                                    TwoPay(twoPayPop, payCode);
                                    break;
                                case 101:
                                    clear_pop();
                                    break;
                            }
                        }
                    });
                    twoPayPop.show();
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                if (payPop != null) {
                    payPop.isClick(true);
                }
            }
        });
    }

    /**
     * Sends only orderNumber and the code, with no amount. Its reply resets and hides the input
     * popup in the same way as onePay.
     */
    private void TwoPay(SeparPayPop payPop, String payCode) {
        CommonApi.bannkTwoPay(orderNumber, payCode).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (payPop != null) {
                    payPop.isClick(true);
                    payPop.hide();
                }
                if (data.getCode() == 200) {
                    // Posted on the default EventBus so subscribers elsewhere learn that this
                    // orderNumber was paid. The 0 is passed as is.
                    EventBus.getDefault().post(new OrderPay(0, orderNumber));
                    ToastUtils.show("支付成功");

                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                if (payPop != null) {
                    payPop.isClick(true);
                }
            }
        });
    }

    private void iniC() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_paytype_choice;
    }
}
