/*
 * Tests of the settings screen: the rows it leads to, logout, and the assets screen. `follow` taps
 * a row, takes the Intent that the tap started and builds that Activity from it. Each destination
 * therefore runs with the extras the settings screen put in. The logout test then opens a new
 * settings screen to show that the address is no longer available.
 */
package com.brivivan.tr.main.page_min.set;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.ShopRun;
import com.brivivan.tr.main.MainActivity;
import com.brivivan.tr.main.page_min.address.AddressShowActivity;
import com.brivivan.tr.main.page_min.assets.AssetsActivity;
import com.brivivan.tr.main.page_min.bind_wx.BindingWxActivity;
import com.brivivan.tr.manage.UserTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and the screens it leads to: delivery address and WeChat binding; logout; the assets screen. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    /**
     * Each test starts with a running server and a logged-in user, whose address the address
     * screen shows.
     */
    @Before
    public void setUp() {
        ShopRun.server();
        ShopRun.login();
    }

    /**
     * `row` is a view id. If the tap starts nothing, `next` is null and `classOf` fails on it.
     */
    private static Activity follow(Activity from, int row) {
        from.findViewById(row).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    /**
     * The cast is unchecked. A class name that does not resolve becomes an AssertionError, so the
     * test fails instead of erroring.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsLeadToAddressAndWeChatBinding() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        Activity address = follow(set, R.id.set_address);
        assertEquals(AddressShowActivity.class, address.getClass());
        assertEquals("收货地址", text(address, R.id.base_title));
        assertEquals("李明", text(address, R.id.address_name));
        assertEquals("13800000000", text(address, R.id.address_phone));
        assertEquals("江苏省 南京市 玄武区·中山路88号康宁大药房", text(address, R.id.address_diz));

        Activity wx = follow(set, R.id.set_wx);
        assertEquals(BindingWxActivity.class, wx.getClass());
        assertEquals("绑定微信", text(wx, R.id.base_title));

        // Built directly rather than reached from a settings row.
        assertEquals("我的资产", text(Robolectric.buildActivity(AssetsActivity.class).setup().get(), R.id.base_title));
    }

    @Test
    public void logoutForgetsTheUserAndTheAddressThenWaits() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.set_logout).performClick();
        // Logout finishes the screen asynchronously, so the test waits for it.
        assertTrue(ShopRun.waitFor(set::isFinishing));
        assertEquals(MainActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        // The token is cleared to "", not to null.
        assertEquals("", UserTool.getToken());
        // The saved user in the "user_tool" preferences no longer holds the address text shown
        // earlier.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("user_tool", 0).getString("user", "").contains("康宁大药房"));

        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.set_address).performClick();
        // Without a loaded address, the row only shows a toast and starts no screen.
        assertEquals("数据加载中,请稍后", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(set).getNextStartedActivity());
    }
}
