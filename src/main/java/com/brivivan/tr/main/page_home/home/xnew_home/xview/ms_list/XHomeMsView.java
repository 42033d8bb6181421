/*
 * Home-page flash-sale block. setData records how far the server's "now" is from the device clock.
 * updateUi then splits the items into pages of three for a looping Banner and starts a CountTimer
 * whose ticks call updateTime. updateTime compares the server-adjusted time with the sale's start
 * and end times to pick a countdown and a status title. After the sale ends it posts a MsgEvent at
 * most once per minute. The timer stops when the view leaves the window and starts again when the
 * view returns.
 */
package com.brivivan.tr.main.page_home.home.xnew_home.xview.ms_list;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.enjoy.xbase.plug.CountTimer;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.base.xxbase.event.MsgEvent;
import com.brivivan.tr.main.page_home.home.bean.IndexFlashSale;
import com.brivivan.tr.main.page_home.home.bean.SaleList;
import com.brivivan.tr.module.activits.SeckillActivity;
import com.brivivan.tr.tools.ListUtils;
import com.brivivan.tr.tools.TimeTools;
import com.brivivan.tr.views.SeckillTimeView;
import com.youth.banner.Banner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class XHomeMsView extends BaseXViewGroup {
    private Banner rv_ms_banner;
    private SeckillTimeView skillView;
    private TextView tvTitle;

    private CountTimer countTimer;
    private GoodsMsListBannerAdapter adapter;
    private IndexFlashSale flashItems;
    /**
     * Shared pattern for startTime and endTime. A string in any other shape sends updateTime into
     * its ParseException branch.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private List<SaleList> goods = new ArrayList<>();
    /**
     * Server time minus device time, in milliseconds. getCurrentTime adds it so that countdowns
     * follow the server clock.
     */
    private long dTime = 0;

    public XHomeMsView(Context context) {
        super(context);
    }

    public XHomeMsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XHomeMsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XHomeMsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        tvTitle = findViewById(R.id.tv_title);
        skillView = findViewById(R.id.sv_time);
        rv_ms_banner = findViewById(R.id.rv_ms_banner);
        // Starts hidden. Only setData with a non-empty list makes the block visible.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.ll_btn_scan).setOnClickListener(v -> {
            SeckillActivity.start(getContext());
        });
    }

    public void setData(IndexFlashSale flashItems) {
        // A null sale or an empty list hides the block and returns early, leaving the previous
        // flashItems, dTime and timer as they were.
        if (flashItems == null || ListUtils.isEmpty(flashItems.list)) {
            setVisibility(GONE);
            return;
        }
        this.flashItems = flashItems;

        // 服务器时间与本地时间的差值
        dTime = TimeTools.getStringToLong(flashItems.now, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();
        // dTime must be set before updateUi, because the ticks that updateUi schedules read
        // getCurrentTime.
        updateUi();
        setVisibility(VISIBLE);
    }

    public void updateUi() {

        goods.clear();
        if (flashItems.list.size() > 0)
            goods.addAll(flashItems.list);
        if (goods.size() > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        // Each group of three items is wrapped in one BannerMsBean and becomes one banner page,
        // matching the three-column grid inside each page.
        List<List<SaleList>> goodsGroups = ListUtils.splitList(goods, 3);

        List<BannerMsBean> bannerBeans = new ArrayList<>();
        for (int i = 0; i < goodsGroups.size(); i++) {
            bannerBeans.add(new BannerMsBean(goodsGroups.get(i)));
        }

        // A new adapter is built on every updateUi call. The cast below needs the view's Context
        // to be a LifecycleOwner, otherwise it throws ClassCastException.
        adapter = new GoodsMsListBannerAdapter(bannerBeans);
        rv_ms_banner.setAdapter(adapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        // Auto-advance interval between banner pages, in milliseconds.
        rv_ms_banner.setLoopTime(5000);

        // The timer object is reused across updateUi calls; startCountTimer is called again each
        // time with a fresh listener.
        if (countTimer == null) {
            countTimer = new CountTimer();
        }
        countTimer.startCountTimer(14400000L, 200, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {

                // Any exception from updateTime, such as one from a null time string, is swallowed
                // here and does not propagate out of the tick callback.
                try {
                    updateTime();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Server-adjusted time of the last MsgEvent post. It starts at 0, so the first tick after the
     * end always posts.
     */
    private long pustTime;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Runs on each tick and picks one of three states: before start, running, or ended.
     */
    public void updateTime() {
        if (skillView == null)
            return;
        // An empty list shows -1, the same value used after the end and on a parse failure.
        if (flashItems.list.size() < 1) {
            skillView.show(-1);
            return;
        }
        try {
            // Before start it counts down to startTime. Example: start 10:00:00 and adjusted now
            // 09:58:29.600 give 90400 / 1000 = 90 seconds, because integer division drops the
            // fraction.
            if (simpleDateFormat.parse(flashItems.startTime).getTime() > getCurrentTime()) {
                // 获取开始时间,转化为秒
                long remainSeconds = (simpleDateFormat.parse(flashItems.startTime).getTime() - getCurrentTime()) / 1000;
                skillView.show(remainSeconds);
                tvTitle.setText("即将开始");
            } else if (simpleDateFormat.parse(flashItems.endTime).getTime() > getCurrentTime()) {
                long remainSeconds = (simpleDateFormat.parse(flashItems.endTime).getTime() - getCurrentTime()) / 1000;
                skillView.show(remainSeconds);
                tvTitle.setText("本场剩余");
            } else {
                // Ticks keep coming after the end, so the event is limited to one post per 60000
                // ms of adjusted time.
                if (getCurrentTime() - pustTime > 1000 * 60) {
                    EventBus.getDefault().post(new MsgEvent(3));
                    pustTime = getCurrentTime();
                }
                skillView.show(-1);
                tvTitle.setText("本场已结束");
            }
        } catch (ParseException e) {
            // A malformed time string prints the stack trace and shows -1, and the title keeps its
            // previous text.
            e.printStackTrace();
            skillView.show(-1);
        }
    }

    /**
     * Example: server now 10:00:05 while the device reads 10:00:00 gives dTime = 5000, so this
     * returns 5 s ahead of the device clock.
     */
    public long getCurrentTime() {
        return System.currentTimeMillis() + dTime;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("3333", "已经关闭");
        // Stops ticking while detached, so updateTime does not run for a view that is off screen.
        if (countTimer != null)
            countTimer.stopCountTimer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("3333", "已经开启");
        // Restarts ticking on reattach only if updateUi has already created the timer; before the
        // first non-empty setData, countTimer is still null.
        if (countTimer != null)
            countTimer.startCountTimer(14400000L, 200, new CountTimer.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        updateTime();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFinish() {

                }
            });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_xms;
    }
}
