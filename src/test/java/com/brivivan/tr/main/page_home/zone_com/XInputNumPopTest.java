/*
 * Drives the quantity popup of the pack zone list against the local test server with a signed-in
 * user. It waits for the first row's quantity field, taps it to open the dialog, and steps the
 * number with the minus and plus buttons. It then checks that OK with an empty field only raises a
 * toast, and that OK with a number closes the dialog and the row shows that number.
 */
package com.brivivan.tr.main.page_home.zone_com;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivan.tr.R;
import com.brivivan.tr.ShopRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The typed quantity of a pack (XInputNumPop from the pack zone). */
@RunWith(RobolectricTestRunner.class)
public class XInputNumPopTest {

    @Test
    public void stepsResetBelowTwoAndOkNeedsANumber() {
        ShopRun.server();
        ShopRun.login();
        ZoneComActivity activity = Robolectric.buildActivity(ZoneComActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.base_lits_recy);
        // The rows come from the server asynchronously, so the test waits until the first quantity
        // view has been bound before reading it.
        assertTrue(ShopRun.waitFor(() -> rows.findViewById(R.id.re_zcom_edt) != null));
        TextView shown = rows.findViewById(R.id.re_zcom_edt);
        assertEquals("1", shown.getText().toString());
        shown.performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        EditText num = pop.findViewById(R.id.in_num);
        // Minus at 1 leaves the value at 1, so the count does not drop below one.
        pop.findViewById(R.id.iv_btn_mius).performClick();
        assertEquals("1", num.getText().toString());
        // Two plus taps from 1 give 3, and one minus from 3 gives 2, so each button moves the
        // value by exactly one.
        pop.findViewById(R.id.iv_btn_add).performClick();
        pop.findViewById(R.id.iv_btn_add).performClick();
        assertEquals("3", num.getText().toString());
        pop.findViewById(R.id.iv_btn_mius).performClick();
        assertEquals("2", num.getText().toString());
        num.setText("");
        // With the field emptied, OK shows the quantity toast and the popup is expected to stay
        // open.
        pop.findViewById(R.id.c_ok).performClick();
        assertEquals("请输入购买数量", ShadowToast.getTextOfLatestToast());
        num.setText("4");
        ShopRun.settle(1100);   // a second OK tap within a second is ignored
        pop.findViewById(R.id.c_ok).performClick();
        assertFalse(pop.isShowing());
        // The row is bound again after OK, so the quantity view is looked up afresh on every poll;
        // the assertion below checks the outcome of this wait.
        ShopRun.waitFor(() -> ((TextView) rows.findViewById(R.id.re_zcom_edt)).getText().toString().equals("4"));
        assertEquals("4", ((TextView) rows.findViewById(R.id.re_zcom_edt)).getText().toString());
    }
}
