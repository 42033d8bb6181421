/*
 * Shows an order handed over in the Intent extra "placeOrder" and follows its payment. start puts
 * the order in that extra, initCreate reads it back, initView fills the order number and amount
 * from it, and initListener opens the payment dialog for it. onOrderPay compares each event's
 * orderNumber with this order's. The event subscription is taken in initCreate and given up in
 * onDestroy, so it lasts as long as the screen.
 */
package com.brivivan.tr.module.place;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.base.xxbase.event.MyEvent;
import com.brivivan.tr.bean.common.OrderPay;
import com.brivivan.tr.bean.common.PlaceOrder;
import com.brivivan.tr.dialog.PayChoiceDialog;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.NoDoubleClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The order just placed: its number and amount, and a pay button that offers PayChoiceDialog.
 * When the order is paid (OrderPay event) the screen says so. Orders paid on delivery (3) or on
 * account (4) need no payment here.
 */
public class OrderPlaceActivity extends BaseXActivity {

    /**
     * Set in initCreate and never null after it, because initView and the click listener read its
     * fields directly.
     */
    private PlaceOrder placeOrder;
    private TextView tv_place_state, tv_btn_pay;

    public static void start(Context context, PlaceOrder placeOrder) {
        Intent intent = new Intent(context, OrderPlaceActivity.class);
        intent.putExtra("placeOrder", placeOrder);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_place;
    }

    @Override
    protected void initCreate(android.os.Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("订单提交成功");
        // The extra must be a Serializable PlaceOrder stored under the same "placeOrder" key that
        // start uses.
        placeOrder = (PlaceOrder) getIntent().getSerializableExtra("placeOrder");
        if (placeOrder == null) {
            // finish() does not stop the rest of setup from running, so an empty PlaceOrder is put
            // in place first and initView has an object to read.
            placeOrder = new PlaceOrder();
            finish();
        }
        // Paired with the unregister in onDestroy, so onOrderPay is called only while this
        // activity lives.
        MyEvent.register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        tv_place_state = findViewById(R.id.tv_place_state);
        tv_btn_pay = findViewById(R.id.tv_btn_pay);
        ((TextView) findViewById(R.id.tv_order_num)).setText(placeOrder.orderNumber);
        ((TextView) findViewById(R.id.tv_pay_amount)).setText(BankTools.showRmbMoney(placeOrder.payAmount));
        // Only the button is hidden; initListener still attaches its listener, which cannot be
        // tapped while the button is GONE.
        if (placeOrder.paymentMethod == 3 || placeOrder.paymentMethod == 4) {
            tv_btn_pay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_btn_pay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                new PayChoiceDialog(OrderPlaceActivity.this, PayChoiceDialog.ORDER_TYPE_COMMON, placeOrder.orderId,
                        placeOrder.orderNumber, placeOrder.payAmount, 0).show();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPay(OrderPay pay) {
        // An event with a null number is ignored. When this order's own number is null, equals
        // returns false, so nothing changes.
        if (pay.orderNumber != null && pay.orderNumber.equals(placeOrder.orderNumber)) {
            tv_place_state.setText("订单已支付");
            // Hiding the button after payment keeps the dialog from being opened a second time for
            // the same order.
            tv_btn_pay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        MyEvent.unregister(this);
        super.onDestroy();
    }
}
