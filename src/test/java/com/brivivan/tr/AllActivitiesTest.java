/*
 * Starts each activity the app's manifest declares in its own package under Robolectric, with the
 * shop server running and a user signed in, and checks that its content view got a layout.
 * Failures are gathered rather than thrown, so one run reports every broken screen at once. The
 * three screens that need intent extras get the smallest data they can show.
 */
package com.brivivan.tr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.brivivan.tr.base.xxbase.http.call.JSONTools;
import com.brivivan.tr.main.page_home.combination.ComBean;
import com.brivivan.tr.main.page_home.zone_com.com_del.ComDelActivity;
import com.brivivan.tr.module.full_list.bean.GoodsDetail;
import com.brivivan.tr.module.goods.DragImgActivity;
import com.brivivan.tr.module.place.OrderSureActivity;
import com.brivivan.tr.bean.common.PlaceSureData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** Every activity of the app's manifest starts and shows its layout. */
@RunWith(RobolectricTestRunner.class)
public class AllActivitiesTest {

    @Before
    public void signedIn() {
        // A screen may request data as it starts, so the server runs and a user is signed in
        // before any screen is built.
        ShopRun.server();
        ShopRun.login();
    }

    @Test
    public void everyActivityStartsAndInflatesItsLayout() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            // Skips activities declared outside the app's own package, such as those merged in
            // from libraries.
            if (!info.name.startsWith("com.brivivan.tr.")) continue;
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
                Intent intent = new Intent(context, cls);
                if (cls == ComDelActivity.class) intent.putExtra("ComBean", pack());
                if (cls == OrderSureActivity.class) intent.putExtra("placeData", (PlaceSureData) JSONTools.fromJson(
                        "{\"list\":[],\"full_combination_gift\":[],\"moneyDetail\":{}}", PlaceSureData.class))
                        .putExtra("choiceGoods", "[]");
                if (cls == DragImgActivity.class) intent.putExtra("IMedia", (GoodsDetail) JSONTools.fromJson(
                        "{\"name\":\"阿莫西林胶囊\",\"pictures\":[{\"watermark\":\"x.png\"}]}", GoodsDetail.class));
                // setup() runs create, start and resume, so a screen that fails anywhere in that
                // sequence lands in the catch.
                Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
                ViewGroup content = activity.findViewById(android.R.id.content);
                // An empty content frame means no layout was ever set.
                if (content.getChildCount() == 0) failed.add(info.name + ": no layout");
            } catch (Throwable e) {
                // Throwable rather than Exception, so errors such as a failed class load or an
                // assertion still leave the loop running for the remaining screens.
                failed.add(info.name + ": " + e);
            }
        }
        // The message lists every failed screen with its reason, one per line.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    /** ComDelActivity, DragImgActivity and OrderSureActivity are only ever started with what they show; ComDelActivity shows a pack. */
    private static ComBean pack() {
        ComBean pack = new ComBean();
        pack.name = "组合套餐";
        pack.items = new ArrayList<>();
        pack.end_time = "2030-01-01 00:00:00";
        return pack;
    }
}
