/*
 * Checks InformationActivity after starting the server and signing in, reading results straight
 * from the list adapter: rows() gives the adapter data, and names() joins product names so a whole
 * result compares as one string. Searches run from both the icon and the keyboard's search action.
 * Tapping a product opens its document pop-up, where choosing a document downloads it.
 */
package com.brivivan.tr.main.page_min.information;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivan.tr.R;
import com.brivivan.tr.ShopRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 商品资料: the document list, its search, a product's documents and their download. */
@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

    private InformationActivity info;

    @Before
    public void setUp() {
        ShopRun.server();
        ShopRun.login();
        info = Robolectric.buildActivity(InformationActivity.class).setup().get();
    }

    /**
     * The adapter's data, typed loosely; names() casts each row to InfoBean.
     */
    private List<?> rows() {
        return ((InfoListView) info.findViewById(R.id.info_list_view)).getAdapter().getData();
    }

    private String names() {
        StringBuilder s = new StringBuilder();
        // Each name is followed by ';', so a single match reads e.g. "连花清瘟胶囊;".
        for (Object row : rows()) s.append(((InfoBean) row).name).append(';');
        return s.toString();
    }

    private static void tap(RecyclerView re, int i) {
        // findViewHolderForAdapterPosition returns null for rows not yet laid out, so the list is
        // given time first.
        ShopRun.settle(50);
        re.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    @Test
    public void listAndSearchShowTheProducts() {
        assertTrue(ShopRun.waitFor(() -> rows().size() == 3));
        InfoBean first = (InfoBean) rows().get(0);
        assertEquals(Arrays.asList("阿莫西林胶囊", "国药准字H13023964", "华北制药"),
                Arrays.asList(first.name, first.license_number, first.manufacturer_name));
        assertTrue(ShopRun.texts(info.findViewById(R.id.base_lits_recy)).contains("国药准字H13023964"));

        EditText edit = info.findViewById(R.id.info_search_edt);
        // Surrounding spaces are trimmed before searching, so this finds the one matching product.
        edit.setText("  连花 ");
        info.findViewById(R.id.info_search_img).performClick();
        assertTrue(ShopRun.waitFor(() -> names().equals("连花清瘟胶囊;")));
        // The search also matches manufacturers: this query finds the product whose manufacturer
        // contains it.
        edit.setText("华北");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(ShopRun.waitFor(() -> names().equals("阿莫西林胶囊;")));
        // A blank query brings back the full list of three.
        edit.setText(" ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(ShopRun.waitFor(() -> rows().size() == 3));
    }

    @Test
    public void productDocumentsOpenAndDownload() {
        assertTrue(ShopRun.waitFor(() -> rows().size() == 3));
        RecyclerView list = info.findViewById(R.id.base_lits_recy);
        tap(list, 2);   // no documents
        assertTrue(ShopRun.waitFor(() -> "暂无资料可下载".equals(ShadowToast.getTextOfLatestToast())));

        tap(list, 1);
        assertTrue(ShopRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof InfoPop));
        Dialog pop = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("批号231101 检验报告", "药品说明书"), ShopRun.texts(pop.findViewById(R.id.pop_info_re)));
        tap(pop.findViewById(R.id.pop_info_re), 1);   // no address: ignored
        assertTrue(pop.isShowing());
        tap(pop.findViewById(R.id.pop_info_re), 0);
        assertFalse(pop.isShowing());
        assertTrue(ShopRun.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("已下载至")));
        // The toast is 已下载至 followed by the path; substring(4) drops those four characters, and
        // the file is named after the document title plus .pdf.
        File pdf = new File(ShadowToast.getTextOfLatestToast().substring(4));
        assertEquals("批号231101 检验报告.pdf", pdf.getName());
        assertTrue(pdf.length() > 0);
    }
}
