/*
 * Shows credit periods in a single CreditListView with a month picker above it. initData calls
 * refreshLoading on the list, which relies on initView having already bound it. Tapping the time
 * panel opens the picker, and the picker writes the chosen month into cred_time as text. The
 * cred_top_msg panel has a click handler with an empty body.
 */
package com.brivivan.tr.main.page_min.bohai_credit.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.tools.NoDoubleClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 渤海授信账期
 */
public class CreditDListActivity extends BaseXActivity {

    private CreditListView view_credit_list;
    private LinearLayout cred_state_time;
    private LinearLayout cred_top_msg;
    private TextView cred_time;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CreditDListActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("授信账期");
    }

    @Override
    protected void initView() {
        super.initView();
        view_credit_list = findViewById(R.id.view_credit_list);
        cred_state_time = findViewById(R.id.cred_state_time);
        cred_top_msg = findViewById(R.id.cred_top_msg);
        cred_time = findViewById(R.id.cred_time);
    }

    @Override
    protected void initListener() {
        super.initListener();
        cred_state_time.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getTime(cred_time);
            }
        });
        cred_top_msg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // refreshLoading is inherited from the list view's base class; it leads to httpRequestData
        // in CreditListView.
        view_credit_list.refreshLoading();
    }


    /**
     * The first two setType flags enable only the year and month wheels. The picker opens on the
     * current date, labels the wheels with the year and month characters, and does not wrap around
     * at the ends. A selection is shown as a four-digit year, a dash and a two-digit month.
     */
    private void getTime(TextView tv_time) {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A new formatter is built on every selection, using the default locale and time
                // zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                tv_time.setText(simpleDateFormat.format(date));

            }
        })
                .setDate(Calendar.getInstance())
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", null, null, null, null)
                .isCenterLabel(false)
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dcredit_list;
    }

}
