/*
 * Shows how to pay an order by bank transfer and leads on to the voucher upload. start copies the
 * calling screen's extras into the new intent. initCreate reads the placeOrder extra, and initView
 * then fills in the order number and amount; without an order it hides the order block and the
 * voucher button.
 */
package com.brivivan.tr.ui.activits;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.bean.common.PlaceOrder;
import com.brivivan.tr.module.order.fragment.VoucherImgActivity;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.NoDoubleClickListener;

/**
 * 对公转账: how to pay the order by bank transfer, and the way on to upload the transfer voucher
 * (VoucherImgActivity). The order is the one of the opening screen, whose extras are passed on.
 */
public class TransferActivity extends BaseXActivity {

    private PlaceOrder placeOrder;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TransferActivity.class);
        // Copying every extra, rather than picking names, is what carries placeOrder across. A
        // caller without it gets the screen with no order.
        if (activity.getIntent().getExtras() != null) intent.putExtras(activity.getIntent().getExtras());
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("对公转账");
        placeOrder = (PlaceOrder) getIntent().getSerializableExtra("placeOrder");
    }

    @Override
    protected void initView() {
        super.initView();
        View tv_btn_voucher = findViewById(R.id.tv_btn_voucher);
        // With no order there is nothing to attach a voucher to, so the order block and button are
        // hidden and the listener is never set.
        if (placeOrder == null) {
            findViewById(R.id.ll_order).setVisibility(View.GONE);
            tv_btn_voucher.setVisibility(View.GONE);
            return;
        }
        ((TextView) findViewById(R.id.tv_order_num)).setText(placeOrder.orderNumber);
        ((TextView) findViewById(R.id.tv_pay_amount)).setText(BankTools.showRmbMoney(placeOrder.payAmount));
        // A second tap within one second is ignored, so the upload screen does not open twice.
        tv_btn_voucher.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                VoucherImgActivity.start(TransferActivity.this, placeOrder.orderId, "");
            }
        });
    }
}
