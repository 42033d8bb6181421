/*
 * Checks that several small screens and dialogs show their data: the full-gift list's time range,
 * a pack row's purchase limit and add/remove icons, copying an account number to the clipboard,
 * the payment QR popup, and an instalment row. The helpers wait for a RecyclerView row to exist,
 * read a TextView's text, and read the resource id an ImageView's drawable came from. The single
 * test runs the screens in turn and reuses the bank activity as the host window for the popup and
 * the dialog.
 */
package com.brivivan.tr.tools;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivan.tr.R;
import com.brivivan.tr.ShopRun;
import com.brivivan.tr.dialog.PeriodRepaymentDialog;
import com.brivivan.tr.main.page_home.zone_com.ZoneComActivity;
import com.brivivan.tr.main.page_min.bohai.BohaiActivity;
import com.brivivan.tr.module.full_list.FullListActivity;
import com.brivivan.tr.module.means.fragment.bean.CreditList;
import com.brivivan.tr.module.pay.EwmPop;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Small displays: time ranges, pack limits, copying, the payment QR code, instalment rows. */
@RunWith(RobolectricTestRunner.class)
public class MiscDisplayTest {

    @Before
    public void setUp() {
        ShopRun.server();
        ShopRun.login();
    }

    /**
     * findViewHolderForAdapterPosition gives null until the list has bound that position, so it
     * waits with ShopRun.waitFor first and then fetches the holder again.
     */
    private static RecyclerView.ViewHolder row(Activity a, int list, int i) {
        RecyclerView re = a.findViewById(list);
        ShopRun.waitFor(() -> re.findViewHolderForAdapterPosition(i) != null);
        return re.findViewHolderForAdapterPosition(i);
    }

    private static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int icon(android.view.View v, int id) {
        // Robolectric's drawable shadow keeps the resource id the drawable was created from, so
        // icons compare against R.drawable constants and not against pixels.
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void smallDisplaysShowWhatTheirDataSays() throws Exception {
        Activity full = Robolectric.buildActivity(FullListActivity.class).setup().get();
        assertEquals("活动时间：2024-03-01 - 2099-12-31", text(row(full, R.id.base_lits_recy, 0).itemView, R.id.re_fl_time));

        Activity packs = Robolectric.buildActivity(ZoneComActivity.class).setup().get();
        android.view.View pack = row(packs, R.id.base_lits_recy, 1).itemView;   // under the search header: 感冒三件套, 1 to 10
        assertEquals("限购10份", text(pack, R.id.re_zcom_xg));
        assertEquals(R.drawable.icon_zone_com_remove_no, icon(pack, R.id.re_zcom_remove));
        assertEquals(R.drawable.icon_zone_com_add, icon(pack, R.id.re_zcom_add));

        Activity bank = Robolectric.buildActivity(BohaiActivity.class).setup().get();
        // The click comes after ShopRun.settle(300). The copied number is read back from the
        // system ClipboardManager, and ShadowToast holds the most recent toast.
        ShopRun.settle(300);
        bank.findViewById(R.id.boh_qiye_fz).performClick();
        ClipboardManager clip = (ClipboardManager) bank.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("2000110000000123", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        String code = "http://127.0.0.1/pay/20240301000001";
        List<Integer> closed = new ArrayList<>();
        EwmPop qr = new EwmPop(bank, code, "¥38.00");
        // Each close code the popup reports is collected, so the share path can be checked for
        // code 100 below.
        qr.setOnViewChangeListener((c, v) -> closed.add(c));
        qr.show();
        assertEquals("¥38.00", text(qr.getWindow().getDecorView(), R.id.tv_price));
        // The bitmap is generated again from the same string with Tools.iniCodeBitmap and decoded
        // with ZXing. Pixels are copied row by row (stride = width) into an RGBLuminanceSource and
        // binarised, and the decoded text must equal the input URL.
        Bitmap bitmap = Tools.iniCodeBitmap(code);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        assertEquals(code, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());
        // Sharing shows the WeChat-missing toast, dismisses the popup and reports 100 to the
        // listener.
        qr.findViewById(R.id.tv_btn_share).performClick();
        assertEquals("分享失败,请确认已安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(!qr.isShowing() && closed.contains(100));

        // One instalment, due 2024-04-15, for 1200.5. Its row shows the date with 前应还 appended and
        // the amount with two decimals: 1200.5 becomes ¥1200.50.
        CreditList due = new CreditList();
        due.repaymentDate = "2024-04-15";
        due.repaymentAmount = 1200.5;
        PeriodRepaymentDialog period = new PeriodRepaymentDialog(bank, Arrays.asList(due));
        period.show();
        ShopRun.settle(50);
        // The first child is read only after ShopRun.settle(50). ShopRun.texts gives the row's
        // texts in order.
        RecyclerView rows = period.findViewById(R.id.rv_coupon);
        assertEquals(Arrays.asList("2024-04-15前应还", "¥1200.50"), ShopRun.texts(rows.getChildAt(0)));
    }
}
