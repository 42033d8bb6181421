/*
 * Order payment screen. The pay button branches on payCode: WeChat (0) opens the bank's mini
 * program with parameters from the server, and any other code fetches a code_url that EwmPop shows
 * as a QR code. The finish button asks the server for the payment status; on code 200 it posts an
 * OrderPay event with 1 and the order number on EventBus for its subscribers and closes the
 * screen. Each request shows the loading view and hides it on both success and failure. orderId,
 * orderNumber, payCode and payAmount are read once from the intent in initCreate and used by the
 * requests.
 */
package com.brivivan.tr.module.pay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.NetApi;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.bean.common.OrderPay;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Pays an order through one channel (payCode of PayChoiceDialog): 0 WeChat, through the bank's
 * mini program (CMBWxPayBean); 1 Alipay and 2, 3, 6 the aggregated channels, through a payment
 * code shown as a QR code in EwmPop (CMBAliPayBean). "已完成支付" asks the server whether the
 * order is paid.
 */
public class PayActivity extends BaseXActivity {

    /**
     * Indexed by payCode; codes 4 and 5 have empty names, and any code outside 0 to 6 shows an
     * empty label.
     */
    private static final String[] PAY_NAMES = {"微信支付", "支付宝支付", "支付宝扫码", "微信扫码", "", "", "云闪付扫码"};
    private String orderId, orderNumber;
    private int payCode;
    private double payAmount;

    /**
     * orderType (PayChoiceDialog.ORDER_TYPE_*) is taken as called; the orders paid here are common
     * ones.
     */
    public static void start(Context context, int orderType, String orderId, String orderNumber, int payCode, double payAmount) {
        Intent intent = new Intent(context, PayActivity.class);
        // orderType is stored in the intent, but initCreate does not read it back.
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("payCode", payCode);
        intent.putExtra("payAmount", payAmount);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("订单支付");
        orderId = getIntent().getStringExtra("orderId");
        orderNumber = getIntent().getStringExtra("orderNumber");
        payCode = getIntent().getIntExtra("payCode", 0);
        // When extras are missing, payCode falls back to 0 (WeChat) and payAmount to 0.
        payAmount = getIntent().getDoubleExtra("payAmount", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_order_num)).setText(orderNumber);
        ((TextView) findViewById(R.id.tv_pay_amount)).setText(BankTools.showRmbMoney(payAmount));
        ((TextView) findViewById(R.id.tv_pay_type)).setText(payCode >= 0 && payCode < PAY_NAMES.length ? PAY_NAMES[payCode] : "");
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.tv_btn_pay).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only 0 goes through WeChat; 1, 2, 3, 6 and any other code take the payment-code
                // route.
                if (payCode == 0) wxPay(); else codePay();
            }
        });
        findViewById(R.id.tv_btn_finish).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getPayStatus();
            }
        });
    }

    //微信: the bank's mini program takes the payment
    private void wxPay() {
        showLoadingView();
        CommonApi.buildPayWxApi(orderId, orderNumber, payAmount).submit(new RequestBack<ResponseData<CMBWxPayBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<CMBWxPayBean> data) {
                hideLoadingView();
                // A non-200 code or missing content stops here with the server's message, and
                // nothing is launched.
                if (data.getCode() != 200 || data.getContent() == null) {
                    ToastUtils.show(data.getMessage());
                    return;
                }
                CMBWxPayBean bean = data.getContent();
                IWXAPI api = WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = bean.cmbMiniAppId;
                // The mini program page gets the bank fields as query parameters. The two
                // encrypted values are URI-encoded so that characters reserved in a query string
                // survive, while merId, orderId and txnTime go in as they are.
                req.path = "pages/pay/index?merId=" + bean.merId + "&orderId=" + bean.orderId + "&txnTime=" + bean.txnTime
                        + "&encryptedTradeInfo=" + Uri.encode(bean.encryptedTradeInfo) + "&encryptedCmbOrderId=" + Uri.encode(bean.encryptedCmbOrderId);
                // Opens the released version of the mini program.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                // sendReq returns false when the request cannot be handed to WeChat; the user is
                // then told to install WeChat or pick another way to pay.
                if (!api.sendReq(req)) ToastUtils.show("微信启动失败,请确认已安装微信或选择其他支付方式");
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                ToastUtils.show(err);
            }
        });
    }

    //支付码: shown as a QR code to scan
    private void codePay() {
        showLoadingView();
        // payCode 1 uses the Alipay request with the order id, number and amount; every other code
        // uses buildzjAppPay, which gets only the order number and the code.
        NetApi api = payCode == 1 ? CommonApi.buildPayZfbApi(orderId, orderNumber, payAmount) : CommonApi.buildzjAppPay(orderNumber, payCode);
        api.submit(new RequestBack<ResponseData<CMBAliPayBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<CMBAliPayBean> data) {
                hideLoadingView();
                // A 200 without content or with an empty code_url is treated as an error and shows
                // the server's message.
                if (data.getCode() == 200 && data.getContent() != null && !TextUtils.isEmpty(data.getContent().code_url)) {
                    // EwmPop gets the code address together with the amount formatted by
                    // showRmbMoney.
                    new EwmPop(PayActivity.this, data.getContent().code_url, BankTools.showRmbMoney(payAmount)).show();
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

    /**
     * In this class a payment counts as done only after this server check; neither the WeChat
     * launch nor the QR popup marks the order paid.
     */
    private void getPayStatus() {
        showLoadingView();
        CommonApi.buildPayStatusApi(orderId, orderNumber).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                hideLoadingView();
                if (data.getCode() == 200) {
                    EventBus.getDefault().post(new OrderPay(1, orderNumber));
                    ToastUtils.show("支付成功");
                    // The screen closes only after the event is posted, so it stays open until the
                    // server reports the order paid.
                    finish();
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
}
