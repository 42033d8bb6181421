/*
 * Shows the result screen after a recharge, with the amount, the time and a notice that the money
 * may take a while to arrive. The caller passes the amount to start(), which stores it in the
 * Intent under the "price" key. initCreate reads it back into the price field, and initView then
 * formats that field into the amount text. The amount is therefore correct only if initCreate has
 * run before initView. The confirm button only closes the screen.
 */
package com.brivivan.tr.main.page_min.bohai.zboh_cztx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.TimeTools;

public class RechEndActivity extends BaseXActivity {

    private ImageView icon_rech_state_img;
    private TextView icon_rech_price;
    private TextView icon_rech_state;
    private TextView icon_rech_msg;
    private TextView icon_rech_time;
    private TextView icon_rech_error_msg;
    private TextView icon_rech_ok;

    public static void start(Context context, double price) {
        Intent starter = new Intent(context, RechEndActivity.class);
        starter.putExtra("price", price);
        context.startActivity(starter);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("充值成功");
        // A missing "price" extra falls back to 0.00, so the screen shows a zero amount instead of
        // failing.
        price = getIntent().getDoubleExtra("price", 0.00D);
    }

    @Override
    protected void initView() {
        super.initView();
        icon_rech_state_img = findViewById(R.id.icon_rech_state_img);
        icon_rech_price = findViewById(R.id.icon_rech_price);
        icon_rech_state = findViewById(R.id.icon_rech_state);
        icon_rech_msg = findViewById(R.id.icon_rech_msg);
        icon_rech_time = findViewById(R.id.icon_rech_time);
        icon_rech_error_msg = findViewById(R.id.icon_rech_error_msg);
        icon_rech_ok = findViewById(R.id.icon_rech_ok);

        // Reads the price field, so this shows the value stored by initCreate, or the field's own
        // 0.00 default if that has not run yet.
        icon_rech_price.setText(BankTools.showRmbMoney(price));
        // The time is taken from the device clock when the view is built, not from any server
        // reply. It is formatted as year-month-day and then hour:minute:second on a 24-hour clock.
        icon_rech_time.setText(TimeTools.getLongToString(TimeTools.getCurTimeLong(),"yyyy-MM-dd HH:mm:ss"));

        icon_rech_msg.setText("充值成功后到账会有一定延迟，请耐心等待");
    }

    @Override
    protected void initListener() {
        super.initListener();
        icon_rech_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Finishing pops this screen off the back stack and returns to whatever screen
                // started it.
                RechEndActivity.this.finish();
            }
        });
    }

    private double price = 0.00D;

    private void switchState() {
        //返回状态

        icon_rech_state_img.setImageResource(R.drawable.icon_bohai_roe_ok);
        icon_rech_msg.setVisibility(View.VISIBLE);
        icon_rech_error_msg.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every view id looked up in initView, or findViewById returns
        // null there.
        return R.layout.activity_bohai_rech_end;
    }
}
