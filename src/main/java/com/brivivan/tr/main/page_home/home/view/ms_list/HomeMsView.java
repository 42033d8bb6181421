/*
 * Flash-sale floor of the old home page (秒杀): the activity block of HomeActView plus a countdown
 * kept on the server clock (the offset between HomeXActTitle.now and the device time). Before
 * startTime it counts down to the start, then to endTime, then shows the end. Every tap opens the
 * flash-sale screen. The timer stops while the view is off the window.
 */
package com.brivivan.tr.main.page_home.home.view.ms_list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.enjoy.xbase.plug.CountTimer;
import com.brivivan.tr.R;
import com.brivivan.tr.main.page_home.home.bean.HomeXActTitle;
import com.brivivan.tr.main.page_home.home.bean.HomeXGoods;
import com.brivivan.tr.main.page_home.home.view.act_list.HomeActView;
import com.brivivan.tr.module.activits.SeckillActivity;
import com.brivivan.tr.tools.TimeTools;
import com.brivivan.tr.views.SeckillTimeView;

/**
 * countTimer only drives a repaint every 500 ms; each tick recomputes the remaining time from the
 * server-shifted clock, so a missed tick causes no drift.
 */
public class HomeMsView extends HomeActView {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    private CountTimer countTimer;
    /**
     * Server time minus device time, in milliseconds.
     */
    private long dTime;

    public HomeMsView(Context context) {
        super(context);
    }

    public HomeMsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeMsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setData(HomeXActTitle item) {
        super.setData(item);
        // super.setData hides the view when there is nothing to show; no timer is started then.
        if (getVisibility() != VISIBLE) {
            return;
        }
        try {
            // With server now 10:00:05 and device time 10:00:00, dTime is 5000, which is added to
            // the device time on every tick.
            dTime = TimeTools.getStringToLong(item.now, PATTERN) - System.currentTimeMillis();
        } catch (Exception e) {
            // If now cannot be parsed, the device clock is used as is.
            dTime = 0;
        }
        findViewById(R.id.act_time_lyout).setVisibility(VISIBLE);
        startTimer();
    }

    private void startTimer() {
        if (countTimer == null) {
            // One CountTimer is reused, and startTimer runs again when the view is reattached.
            countTimer = new CountTimer();
        }
        // Runs for 14400000 ms (4 hours), ticking every 500 ms; onFinish does nothing, so the
        // display stops updating after that until the timer restarts.
        countTimer.startCountTimer(14400000L, 500, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                updateTime();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void updateTime() {
        SeckillTimeView timeView = findViewById(R.id.sv_time);
        TextView title = findViewById(R.id.act_time_title);
        // Device time shifted by dTime gives the server's current time.
        long now = System.currentTimeMillis() + dTime;
        try {
            // item is the HomeXActTitle kept by HomeActView's setData.
            long start = TimeTools.getStringToLong(item.startTime, PATTERN);
            long end = TimeTools.getStringToLong(item.endTime, PATTERN);
            // A start in the future counts down to it: start 12:00:00 with now 11:59:30 shows 30
            // seconds.
            if (start > now) {
                title.setText("即将开始");
                timeView.show((start - now) / 1000);
            } else if (end > now) {
                title.setText("本场剩余");
                timeView.show((end - now) / 1000);
            } else {
                title.setText("本场已结束");
                // -1 is passed both when the session is over and when the times cannot be parsed.
                timeView.show(-1);
            }
        } catch (Exception e) {
            timeView.show(-1);
        }
    }

    @Override
    protected void onMore() {
        SeckillActivity.start(getContext());
    }

    @Override
    protected void onGoods(HomeXGoods goods) {
        SeckillActivity.start(getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countTimer != null) {
            // Stops the ticks while the view is off the window.
            countTimer.stopCountTimer();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if setData has started a timer before; a view that never got data stays
        // idle.
        if (countTimer != null) {
            startTimer();
        }
    }
}
