/*
 * A custom view group that shows a remaining time as hours, minutes and seconds and counts it down
 * once per second. setDate draws the starting value immediately and then starts a CountDownTimer
 * that redraws on each tick. When the countdown ends, the timer reports code 101 to the base-class
 * listener. The timer is cancelled whenever setDate is called again or the view is detached.
 */
package com.brivivan.tr.main.page_home.zone_com.com_del;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.tools.TimeTools;

import java.util.Arrays;
import java.util.List;

public class ComDelTimeView extends BaseXViewGroup {

    private TextView view_time_hour;
    private TextView view_time_minute;
    private TextView view_time_second;
    /**
     * There is at most one running countdown; it is replaced on each setDate and cleared on
     * detach, so no ticks write to a view that is gone.
     */
    private CountDownTimer timer;

    public ComDelTimeView(Context context) {
        super(context);
    }

    public ComDelTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComDelTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ComDelTimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_com_del_time;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_time_hour = findViewById(R.id.view_time_hour);
        view_time_minute = findViewById(R.id.view_time_minute);
        view_time_second = findViewById(R.id.view_time_second);
    }

    public void setDate(long curTime, long endTime) {

        try {
            // Cancelling the previous timer first keeps two countdowns from writing to the same
            // labels.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            long times = endTime - curTime;
            // formatDuring returns comma-separated fields. The first is multiplied by 24 and added
            // to the second, so hours keep counting past a day: "1,3,5,9" displays as 27:05:09.
            String during = TimeTools.formatDuring(times);
            List<String> strings = Arrays.asList(during.split(","));
            int hour = Integer.parseInt(strings.get(0)) * 24 + Integer.parseInt(strings.get(1));
            int minute = Integer.parseInt(strings.get(2));
            int second = Integer.parseInt(strings.get(3));

            // %02d pads single digits, so 5 shows as 05; hours above 99 simply grow to three
            // digits.
            String hours = String.format("%02d", hour);
            String minutes = String.format("%02d", minute);
            String seconds = String.format("%02d", second);

            view_time_hour.setText(hours);
            view_time_minute.setText(minutes);
            view_time_second.setText(seconds);

            // The first second was already drawn above, so the timer runs one second shorter. If
            // times is 1000 ms or less, CountDownTimer calls onFinish at once.
            timer = new CountDownTimer(times - 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    List<String> strings = Arrays.asList(TimeTools.formatDuring(millisUntilFinished).split(","));

                    int hour = Integer.parseInt(strings.get(0)) * 24 + Integer.parseInt(strings.get(1));
                    int minute = Integer.parseInt(strings.get(2));
                    int second = Integer.parseInt(strings.get(3));

                    String hours = String.format("%02d", hour);
                    String minutes = String.format("%02d", minute);
                    String seconds = String.format("%02d", second);

                    view_time_hour.setText(hours);
                    view_time_minute.setText(minutes);
                    view_time_second.setText(seconds);
                }

                @Override
                public void onFinish() {
                    // This runs on the main thread after setDate has returned, so errors here are
                    // not caught by the surrounding try block.
                    getListener().onCallback(101);
                    timer.cancel();
                }
            }.start();
        } catch (Exception e) {
            // Parse or format errors are only logged, and the labels keep whatever they showed
            // before.
            LogUtils.e(e);
        }

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticking once the view leaves the window, so the timer no longer updates or
        // holds this view.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
