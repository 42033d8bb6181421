/*
 * A two-tab credit-period screen with a month picker. initCreate reads the starting tab from the
 * "index" extra and builds parallel lists of tab titles and fragments. initView then hands both
 * lists to InnerPagerAdapter, links the SlidingTabLayout to the ViewPager and selects the
 * requested tab. Because the adapter reads the lists, they must exist before initView runs, which
 * the base class's call order guarantees.
 */
package com.brivivan.tr.main.page_min.bohai_credit.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.main.page_home.home.view.adapter.InnerPagerAdapter;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 渤海授信账期
 */
public class CreditListActivity extends BaseXActivity {


    private LinearLayout cred_state_time;
    private TextView cred_time;
    private SlidingTabLayout credit_sliding_tab;
    private ViewPager pager;
    private InnerPagerAdapter pagerAdapter;
    private ArrayList<String> stringList;
    private ArrayList<Fragment> fragmentList;
    /**
     * Stays 0, the first tab, when the launching Intent has no "index" extra.
     */
    private int index = 0;

    public static void start(Context context, int index) {
        Intent intent = new Intent(context, CreditListActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("授信账期");
        index = getIntent().getIntExtra("index", 0);
        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        // Titles and fragments are matched by position, so both lists must keep the same order and
        // length. Position 0 is 待使用 with CreditLeftFrgment, and position 1 is 已使用 with
        // CreditRightFrgment.
        stringList.add("待使用");
        stringList.add("已使用");
        fragmentList.add(CreditLeftFrgment.newInstance());
        fragmentList.add(CreditRightFrgment.newInstance());
    }

    @Override
    protected void initView() {
        super.initView();
        cred_state_time = findViewById(R.id.cred_state_time);
        cred_time = findViewById(R.id.cred_time);
        credit_sliding_tab = findViewById(R.id.credit_sliding_tab);
        pager = findViewById(R.id.pager);

        pagerAdapter = new InnerPagerAdapter(getSupportFragmentManager(), fragmentList, getArr());

        pager.setAdapter(pagerAdapter);
        credit_sliding_tab.setViewPager(pager);
        // Selecting the tab must come after setViewPager so the tab layout can drive the pager.
        // For example, start(context, 1) opens on the second tab. The index is not range-checked
        // here.
        credit_sliding_tab.setCurrentTab(index);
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
    }

    /**
     * Same year-and-month picker as in CreditDListActivity; the chosen month is written into
     * cred_time in yyyy-MM form.
     */
    private void getTime(TextView tv_time) {
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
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


    /**
     * Converts the title list into the array InnerPagerAdapter expects. When ListUtils.isEmpty
     * reports the list empty, a zero-length array is returned instead.
     */
    private String[] getArr() {
        if (ListUtils.isEmpty(stringList)) {
            return new String[]{};
        }
        return stringList.toArray(new String[]{});
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_list;
    }

}
