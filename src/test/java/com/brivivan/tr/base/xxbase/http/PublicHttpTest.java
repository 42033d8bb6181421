/*
 * Checks PublicHttp's background requests against the shop server: MainActivity's unread-message
 * poll, the user refresh and the open-screen image. Results show up as MsgEvents on the event bus,
 * which Events records, or through callbacks and saved preferences. Fake time moves the paused
 * main looper to fire timers, while ShopRun waits in real time for the server's answers.
 */
package com.brivivan.tr.base.xxbase.http;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.brivivan.tr.ShopRun;
import com.brivivan.tr.base.xxbase.event.EventCode;
import com.brivivan.tr.base.xxbase.event.MsgEvent;
import com.brivivan.tr.base.xxbase.event.MyEvent;
import com.brivivan.tr.bean.user.XUserBean;
import com.brivivan.tr.main.MainActivity;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
import com.brivivan.tr.main.page_min.msg.NoticeMsg;
import com.brivivan.tr.manage.UserTool;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What MainActivity runs in the background: unread-message polling, user refresh, open-screen image. */
@RunWith(RobolectricTestRunner.class)
public class PublicHttpTest {

    /**
     * Keeps every MsgEvent in arrival order; count tallies those with one action code.
     */
    public static class Events {
        final List<MsgEvent> got = new ArrayList<>();

        /**
         * Delivered on the main thread, so events arrive only while the test idles the main
         * looper.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(MsgEvent event) {
            got.add(event);
        }

        int count(int action) {
            int n = 0;
            for (MsgEvent e : got) if (e.action == action) n++;
            return n;
        }
    }

    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        ShopRun.server();
        // Each test starts from an empty user, so a name checked later can only come from this
        // test's fetch.
        UserTool.upUser(new XUserBean());
        MyEvent.register(events);
    }

    @After
    public void tearDown() {
        MyEvent.unregister(events);
    }

    /**
     * Moves the main looper's clock forward and runs the tasks that fall due, so timers fire
     * without real waiting; server answers still need ShopRun's real-time waits.
     */
    private static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void mainPollsUnreadMessagesEveryTenSecondsWhileShown() {
        ShopRun.login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 3)).setup();
        ShopRun.settle(200);
        // No poll runs as soon as the screen shows; the first comes within the next second of fake
        // time.
        assertEquals(0, events.count(EventCode.PUB_HTTP_MSG));
        pass(1);
        assertTrue(ShopRun.waitFor(() -> events.count(EventCode.PUB_HTTP_END) == 1));
        // Each poll posts one PUB_HTTP_MSG and one PUB_HTTP_END; the unread total of 2 comes from
        // the server's data.
        assertEquals(1, events.count(EventCode.PUB_HTTP_MSG));
        for (MsgEvent e : events.got) if (e.action == EventCode.PUB_HTTP_MSG) assertEquals(2, ((NoticeMsg) e.o[0]).total);
        // Nine more seconds bring no second poll, and one more second does, matching a ten-second
        // period.
        pass(9);
        ShopRun.settle(200);
        assertEquals(1, events.count(EventCode.PUB_HTTP_MSG));
        pass(1);
        assertTrue(ShopRun.waitFor(() -> events.count(EventCode.PUB_HTTP_MSG) == 2));

        main.pause().stop();   // app in the background: no polling
        pass(11);
        ShopRun.settle(200);
        assertEquals(2, events.count(EventCode.PUB_HTTP_MSG));
        main.start();
        pass(1);
        assertTrue(ShopRun.waitFor(() -> events.count(EventCode.PUB_HTTP_MSG) == 3));

        UserTool.setToken("expired");   // a failed poll: the server's message, and the end event all the same
        // Ten seconds after the third poll, the fourth runs with the bad token: PUB_HTTP_END
        // reaches 4 while PUB_HTTP_MSG stays at 3.
        pass(10);
        assertTrue(ShopRun.waitFor(() -> events.count(EventCode.PUB_HTTP_END) == 4));
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(3, events.count(EventCode.PUB_HTTP_MSG));
    }

    @Test
    public void userRefreshNeedsTokenAndSkipsWhileRunning() {
        PublicHttp http = PublicHttp.getInstance();
        http.getUpUser();
        ShopRun.settle(300);
        assertEquals(0, events.count(EventCode.UPUSER_OK));

        UserTool.setToken("demo-token");
        http.getUpUser();
        http.getUpUser();   // dropped: the first is still running
        assertTrue(ShopRun.waitFor(() -> events.count(EventCode.UPUSER_OK) == 1));
        ShopRun.settle(300);
        // Once the running fetch has ended the count is still 1, so the second call sent nothing.
        assertEquals(1, events.count(EventCode.UPUSER_OK));
        assertEquals("康宁大药房", UserTool.getUser().name);
        assertEquals("13900000001", UserTool.getUser().manager_user.mobile);
    }

    @Test
    public void openImageIsKeptAndReportedOrClearedWhenNone() {
        List<Object> got = new ArrayList<>();
        PublicHttp.getInstance().upOpenImg((code, data) -> {
            got.add(code);
            got.add(data[0]);
        });
        assertTrue(ShopRun.waitFor(() -> got.size() == 2));
        // 100 is the code the callback gets when an image is found; the image url is also saved in
        // the user_tool preferences under open_img.
        assertEquals(100, got.get(0));
        assertTrue(((HomeBanner) got.get(1)).url.endsWith("/img/open.png"));
        assertTrue(saved().contains("/img/open.png"));

        ShopServer.data().put("openBanner", null);
        // With no open banner on the server, the saved url is removed and the callback is not
        // called, so got keeps its two entries.
        PublicHttp.getInstance().upOpenImg((code, data) -> got.add(code));
        assertTrue(ShopRun.waitFor(() -> !saved().contains("open.png")));
        ShopRun.settle(200);
        assertEquals(2, got.size());
    }

    private static String saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_tool", Context.MODE_PRIVATE).getString("open_img", "");
    }
}
