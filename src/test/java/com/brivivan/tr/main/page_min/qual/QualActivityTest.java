/*
 * Robolectric tests of the licence list screen and the licence upload screen, each run with the
 * server started and a user logged in. The helpers `cell` and `item` reach through two levels of
 * RecyclerView: an outer list of rows, each holding an inner grid whose adapter data are
 * `PictureItem` objects. The tests hold on to those objects and watch their `url` and `bd_url`
 * fields change as the screen works. The upload test depends on the order of its steps: the
 * permission dialog, the grant, the picker's compression callback, its result callback, and then
 * the delete and the submit check.
 */
package com.brivivan.tr.main.page_min.qual;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivan.tr.R;
import com.brivivan.tr.ShopRun;
import com.brivivan.tr.main.page_min.qual.bean.PictureItem;
import com.brivivan.tr.manage.UserTool;
import com.brivivan.tr.module.goods.fragment.ImageFdPop;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的资质 (the user's licences) and 资质上传: grids, pick, compress, upload, enlarge, delete. */
@RunWith(RobolectricTestRunner.class)
public class QualActivityTest {

    /**
     * Runs before every test, so each screen loads the signed-in user's data from a running
     * server.
     */
    @Before
    public void setUp() {
        ShopRun.server();
        ShopRun.login();
    }

    /**
     * Settles first so both lists are laid out. If the row or the cell has no bound view holder,
     * the lookup returns null and the call fails with a NullPointerException.
     */
    private static View cell(Activity a, int list, int row, int i) {
        ShopRun.settle(50);
        RecyclerView rows = a.findViewById(list);
        RecyclerView grid = rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rv_grid_view);
        return grid.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * The reverse of `cell`: the parent grid's adapter position picks the entry from the adapter
     * data. The tests read this object again later, so they rely on the adapter keeping the same
     * instance while uploads update it.
     */
    private static PictureItem item(View cell) {
        RecyclerView grid = (RecyclerView) cell.getParent();
        return (PictureItem) ((BaseQuickAdapter) grid.getAdapter()).getData().get(grid.getChildAdapterPosition(cell));
    }

    /** Taps the cell: the picker opens; returns its settings (the code's compression and result callbacks). */
    private static SelectorConfig pick(Activity a, View cell) throws Exception {
        // the picker ignores a tap within 0.6 s of uptime after its last one (kept from earlier tests too)
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        // The field is private and static, so access is opened and it is set with a null target.
        last.setAccessible(true);
        last.set(null, 0L);
        // With `lastClickTime` at 0 and uptime moved on by 1 s, the gap exceeds the 0.6 s window,
        // so the tap below is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        cell.findViewById(R.id.qul_img_img).performClick();
        // The tap must start an Activity from the picker library's package. This only holds if no
        // other started intent is still queued.
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture.lib"));
        // The config is global, so it has to be read after this tap, which is what sets the
        // callbacks registered by this cell.
        return SelectorProviders.getInstance().getSelectorConfig();
    }

    @Test
    public void licencesShowReadOnlyAndEnlarge() {
        // A bare host Activity captures the Intent that `QualActivity.start` builds.
        // `QualActivity` is then built from that exact intent, extras included.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QualActivity.start(host, UserTool.getUser().licence);   // as the mine tab's 我的资质 does
        QualActivity qual = Robolectric.buildActivity(QualActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("营业执照", ((TextView) ((RecyclerView) qual.findViewById(R.id.qual_re)).getChildAt(0).findViewById(R.id.tv_title)).getText());
        View lic = cell(qual, R.id.qual_re, 1, 0);
        assertTrue(item(lic).url.endsWith("/img/lic2.png"));
        // The delete icon stays hidden, so the list is read-only.
        assertEquals(View.GONE, lic.findViewById(R.id.qul_img_del).getVisibility());
        lic.findViewById(R.id.qul_img_img).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageFdPop);

        qual.findViewById(R.id.qual_up).performClick();
        assertEquals(QualAddActivity.class.getName(), shadowOf(qual).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uploadPicksCompressesUploadsAndDeletes() throws Exception {
        QualAddActivity add = Robolectric.buildActivity(QualAddActivity.class).setup().get();
        // Waits for the three licence rows to load from the server.
        assertTrue(ShopRun.waitFor(() -> ((RecyclerView) add.findViewById(R.id.qual_add_re)).getChildCount() == 3));
        assertEquals(2, ((RecyclerView) add.findViewById(R.id.qual_add_user)).getAdapter().getItemCount());
        View entrust = cell(add, R.id.qual_add_re, 2, 1);   // 采购委托书: two empty slots
        assertEquals(2, ((RecyclerView) entrust.getParent()).getAdapter().getItemCount());
        assertEquals(View.GONE, entrust.findViewById(R.id.qul_img_del).getVisibility());

        // no storage permission yet: the reason first, then the request (here on the legal person's ID card)
        cell(add, R.id.qual_add_user, 0, 0).findViewById(R.id.qul_img_img).performClick();
        Dialog why = ShadowDialog.getLatestDialog();
        assertEquals("为了上传您的资质信息\n我们需要申请您设备存储权限", ((TextView) why.findViewById(R.id.base_xx_msg)).getText().toString());
        why.findViewById(R.id.base_xx_ok).performClick();
        ShopRun.settle(50);
        // The request is made only after the reason dialog's OK button is pressed.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(add).getLastRequestedPermission().requestedPermissions[0]);

        // granted: the picker opens (it leaves the app); its compression and its answer run here
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Drains the permission request's intent, so that `pick` sees the picker's intent as the
        // next one started.
        shadowOf(add).getNextStartedActivity();   // the system's permission request
        View slot = cell(add, R.id.qual_add_re, 2, 0);
        // Captured before the upload so that its fields can be checked as the screen updates them.
        PictureItem picked = item(slot);
        File photo = File.createTempFile("entrust", ".png");
        // Three bytes make the file non-empty, in contrast with the empty file used further down,
        // which the server refuses.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // A one-element array lets the callback lambda store the path.
        String[] compressed = new String[1];
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // Runs the compression the screen registered, as the picker would, for a single URI.
        pick(add, slot).compressFileEngine.onStartCompress(add,
                new ArrayList<>(Collections.singletonList(Uri.fromFile(photo))), (s, path) -> compressed[0] = path);
        assertTrue(ShopRun.waitFor(() -> compressed[0] != null));
        media.setCompressPath(compressed[0]);
        media.setCompressed(true);
        // The result is delivered with the compressed path marked, just as the picker reports a
        // compressed pick.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        // The local compressed path is shown at once, before the upload answers.
        assertEquals(compressed[0], picked.bd_url);
        assertTrue(ShopRun.waitFor(() -> picked.url != null && picked.url.contains("/upload/4/")));
        // Looks the cell up again, so the checks read the view now bound to that position.
        slot = cell(add, R.id.qual_add_re, 2, 0);
        // Once uploaded, `bd_url` is cleared, the spinner hides and the delete icon appears.
        assertEquals("", picked.bd_url);
        assertEquals(View.GONE, slot.findViewById(R.id.qul_img_loading).getVisibility());
        assertEquals(View.VISIBLE, slot.findViewById(R.id.qul_img_del).getVisibility());

        // an empty file: the server refuses, the slot stays empty
        View second = cell(add, R.id.qual_add_re, 2, 1);
        PictureItem other = item(second);
        LocalMedia empty = new LocalMedia();
        empty.setPath(File.createTempFile("empty", ".png").getPath());
        // No compression step here: the zero-byte file goes straight to the result callback.
        pick(add, second).onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(empty)));
        assertTrue(ShopRun.waitFor(() -> "请选择要上传的图片".equals(ShadowToast.getTextOfLatestToast())));
        // Either null or empty is accepted for a slot that never got an upload.
        assertTrue(other.url == null || other.url.isEmpty());

        // delete the uploaded business licence: it is required again
        View licence = cell(add, R.id.qual_add_re, 0, 0);
        PictureItem lic = item(licence);
        // Deleting sets `url` to "" rather than null, and the slot goes back to required, so
        // submit is refused with the licence toast.
        licence.findViewById(R.id.qul_img_del).performClick();
        assertEquals("", lic.url);
        assertEquals(View.GONE, cell(add, R.id.qual_add_re, 0, 0).findViewById(R.id.qul_img_del).getVisibility());
        add.findViewById(R.id.qual_add_ok).performClick();
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
    }
}
