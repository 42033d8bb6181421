package com.brivivan.tr;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivan.tr.base.xxbase.http.PublicHttp;
import com.brivivan.tr.bean.user.XUserBean;
import com.brivivan.tr.manage.UserTool;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the shop server stand-in, signing in, and waiting for the app's requests. */
public final class ShopRun {

    private ShopRun() {
    }

    /**
     * Starts the server stand-in (once) with the state of its data file. Statics that outlive a test are set as in a
     * new process: ButterKnife's click debounce (a flag that a main-looper task sets back, which Robolectric drops when
     * a test ends before it ran) and PublicHttp's singleton (whose in-flight flags an earlier test may leave set).
     * What an earlier test left running has ended before (see Leftovers).
     */
    public static void server() {
        ShopServer.startForApp();
        ShopServer.reset();
        try {
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
            Field instance = PublicHttp.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in as the data file's user, as the sign-in screen does: token stored, user fetched. */
    public static void login() {
        UserTool.setToken("demo-token");
        UserTool.upUser(new XUserBean());   // an earlier test's user would end the wait before this fetch answers
        PublicHttp.getInstance().getUpUser();
        waitFor(UserTool::isUserMsg);
    }

    /**
     * Robolectric calls this (named in META-INF/services) before it sets up each test, and clears the main looper after
     * it: the requests and Glide loads an earlier test left running end here, so what they post to that test's screens
     * is dropped and runs neither in this test's setup nor in the test.
     */
    public static final class Leftovers implements TestEnvironmentLifecyclePlugin {
        @Override
        public void onSetupApplicationState() {
            Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
            long end = System.currentTimeMillis() + 5000;
            while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    break;
                }
            }
            Glide.tearDown();
        }
    }

    /** Runs the main looper until no request is running or waiting; false after 5 s. */
    public static boolean quiet() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        return waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
    }

    /** Runs the main looper until the condition holds (requests answer on the main thread); false after 5 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Runs the main looper for a while, for requests whose answer changes nothing that can be waited for. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) waitFor(() -> true);
    }

    /** The texts the view shows, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
