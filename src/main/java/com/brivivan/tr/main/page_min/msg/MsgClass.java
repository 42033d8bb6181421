/*
 * Unread-message badge on a message button. It binds a QBadgeView to the given view and registers
 * on EventBus; every PUB_HTTP_MSG event (the NoticeMsg of PublicHttp's poll) sets the badge to the
 * unread number, 0 hiding it. The host calls unRegister in onDestroy.
 */
package com.brivivan.tr.main.page_min.msg;

import android.content.Context;
import android.view.View;

import com.enjoy.xbase.badge.QBadgeView;
import com.brivivan.tr.base.xxbase.event.EventCode;
import com.brivivan.tr.base.xxbase.event.MsgEvent;
import com.brivivan.tr.base.xxbase.event.MyEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgClass {
    private QBadgeView badgeView;

    public MsgClass(Context context, View view) {
        badgeView = new QBadgeView(context);
        badgeView.bindTarget(view);
        MyEvent.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        if (event.action == EventCode.PUB_HTTP_MSG && event.o.length > 0 && event.o[0] instanceof NoticeMsg) {
            badgeView.setBadgeNumber(((NoticeMsg) event.o[0]).total);
        }
    }

    public void unRegister() {
        MyEvent.unregister(this);
    }
}
