/*
 * Shows the outcome screen after a card replacement has been accepted. It is opened only from
 * BohaiReplacActivity's success path, so it takes no extras and carries no result data. The time
 * is stamped when the view is built, and the confirm button closes the screen. Closing it returns
 * to BohaiCardActivity, which reloads the card on resume.
 */
package com.brivivan.tr.main.page_min.bohai.zboh_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.TimeTools;

public class ReplacEndActivity extends BaseXActivity {
    private ImageView icon_replac_state_img;
    private TextView icon_replac_state;
    private TextView icon_replac_time;
    private TextView icon_replac_error_msg;
    private TextView icon_replac_ok;

    public static void start(Context context) {
        Intent starter = new Intent(context, ReplacEndActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("更换结果");
    }

    @Override
    protected void initView() {
        super.initView();

        icon_replac_state_img = findViewById(R.id.icon_replac_state_img);
        icon_replac_state = findViewById(R.id.icon_replac_state);
        icon_replac_time = findViewById(R.id.icon_replac_time);
        icon_replac_error_msg = findViewById(R.id.icon_replac_error_msg);
        icon_replac_ok = findViewById(R.id.icon_replac_ok);

        // The time shown is the device clock at view setup, not a time from the server. It is
        // formatted as year-month-day hour:minute:second on a 24-hour clock.
        icon_replac_time.setText(TimeTools.getLongToString(TimeTools.getCurTimeLong(),"yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        icon_replac_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Finishing returns to the screen below it, since the form that opened this screen
                // has already finished itself.
                ReplacEndActivity.this.finish();
            }
        });
    }

    private void switchState() {
        //返回状态

        icon_replac_state_img.setImageResource(R.drawable.icon_bohai_roe_ok);
        icon_replac_error_msg.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        // This layout must provide every view id that initView looks up.
        return R.layout.activity_bohai_replac_end;
    }
}
