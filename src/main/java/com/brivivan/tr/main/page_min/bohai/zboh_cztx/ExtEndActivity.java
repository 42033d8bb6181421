/*
 * Shows the result of a withdrawal. start() puts the amount in the Intent under "price" and
 * initCreate reads it back. initView then fills in the formatted amount, a timestamp and a fixed
 * notice about delayed arrival. The title is always "提现成功", and the OK button only closes the
 * screen.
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

public class ExtEndActivity extends BaseXActivity {
    private ImageView icon_ext_state_img;
    private TextView icon_ext_price;
    private TextView icon_ext_state;
    private TextView icon_ext_msg;
    private TextView icon_ext_time;
    private TextView icon_ext_error_msg;
    private TextView icon_ext_ok;
    private double price;

    public static void start(Context context, double price) {
        Intent intent = new Intent(context, ExtEndActivity.class);
        intent.putExtra("price", price);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("提现成功");
        // A missing extra gives 0, so the screen shows a zero amount instead of failing.
        price = getIntent().getDoubleExtra("price", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        icon_ext_state_img = findViewById(R.id.icon_ext_state_img);
        icon_ext_price = findViewById(R.id.icon_ext_price);
        icon_ext_state = findViewById(R.id.icon_ext_state);
        icon_ext_msg = findViewById(R.id.icon_ext_msg);
        icon_ext_time = findViewById(R.id.icon_ext_time);
        icon_ext_error_msg = findViewById(R.id.icon_ext_error_msg);
        icon_ext_ok = findViewById(R.id.icon_ext_ok);
        icon_ext_price.setText(BankTools.showRmbMoney(price));
        // The timestamp is the device clock when the views are built, in year-month-day
        // hour:minute:second form, and is not a time returned by the server.
        icon_ext_time.setText(TimeTools.getLongToString(TimeTools.getCurTimeLong(), "yyyy-MM-dd HH:mm:ss"));
        icon_ext_msg.setText("提现成功后到账会有一定延迟，请耐心等待");
    }

    @Override
    protected void initListener() {
        super.initListener();
        icon_ext_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    // 提现结果
    private void switchState() {
        // Sets the success icon, shows the notice and hides the error text.
        icon_ext_state_img.setImageResource(R.drawable.icon_bohai_roe_ok);
        icon_ext_msg.setVisibility(View.VISIBLE);
        icon_ext_error_msg.setVisibility(View.GONE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bohai_ext_end;
    }

}
