/*
 * Drives the goods list's filter drawer through its host activity, which must implement IScreenUI
 * and owns the search words. Buttons and list taps only write the words and call back into the
 * host, and the host calls back into changeCompany, changeCate, update and onReset. Until initView
 * has found the views, update and changeCompany return early, so such early calls are dropped.
 */
package com.brivivan.tr.main.page_home.goods_list.screen;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseXFragment;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.main.page_cate.new_cate.bean.NewCateBean;
import com.brivivan.tr.main.page_home.goods_list.screen.imp.IScreenUI;
import com.brivivan.tr.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter drawer of the goods list. It edits the host's live words (IScreenUI.getWords): the
 * manufacturer, picked from a second page listing the manufacturers of the current search.
 * 重置 clears it, 确定 asks the host to close the drawer (which reloads).
 */
public class ScreenFragment extends BaseXFragment {

    public static ScreenFragment newInstance() {
        return new ScreenFragment();
    }

    private IScreenUI ui;
    private LinearLayout screen_main;
    private TextView screen_company;
    private RecyclerView screen_company_re;
    private BaseQuickAdapter<String, BaseViewHolder> companyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_screen;
    }

    @Override
    protected void initView() {
        super.initView();
        // The cast throws ClassCastException unless the hosting activity implements IScreenUI;
        // every later step reads the words through it.
        ui = (IScreenUI) getActivity();
        screen_main = findViewById(R.id.screen_main);
        screen_company = findViewById(R.id.screen_company);
        screen_company_re = findViewById(R.id.screen_company_re);
        // Rows show manufacturer names as plain strings; the list starts empty and is filled by
        // getCompany.
        companyAdapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        screen_company_re.setLayoutManager(new LinearLayoutManager(getContext()));
        screen_company_re.setAdapter(companyAdapter);
        // Shows the manufacturer already in the words as soon as the drawer is built.
        update();
    }

    @Override
    protected void initListener() {
        super.initListener();
        setOnClick(new int[]{R.id.screen_company, R.id.screen_reset, R.id.screen_ok});
        companyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Writes the picked name into the shared words, then asks the host to return to the
            // main page without reloading manufacturers and to refresh the shown values.
            ui.getWords().manufacturer = companyAdapter.getData().get(position);
            ui.changeCompany(false, false);
            ui.update();
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.screen_company:
                // Opens the manufacturer page and reloads it, so the choices follow the current
                // words.
                ui.changeCompany(true, true);
                break;
            case R.id.screen_reset:
                ui.onReset();
                break;
            case R.id.screen_ok:
                ui.onEnsure();
                break;
        }
    }

    /**
     * Shows the manufacturer page (is_show) or the main page; is_update reloads the manufacturers.
     */
    public void changeCompany(boolean is_show, boolean is_update) {
        // The host may call this before initView has found the views; the call is then dropped.
        if (screen_main == null) return;
        screen_company_re.setVisibility(is_show ? View.VISIBLE : View.GONE);
        screen_main.setVisibility(is_show ? View.GONE : View.VISIBLE);
        if (is_update) {
            getCompany();
        }
    }

    /**
     * The drawer has no category page: showing one brings the main page to the front.
     */
    public void changeCate(boolean is_show, NewCateBean bean, boolean is_update) {
        if (is_show) {
            changeCompany(false, false);
        }
        if (is_update) {
            update();
        }
    }

    /**
     * Shows the current values of the words.
     */
    public void update() {
        if (screen_main == null) return;
        String manufacturer = ui.getWords().manufacturer;
        // An empty or null manufacturer means no filter and reads as 全部.
        screen_company.setText(TextUtils.isEmpty(manufacturer) ? "全部" : manufacturer);
    }

    public void onReset() {
        // Clears the filter in the shared words before showing it, so the label falls back to 全部.
        ui.getWords().manufacturer = null;
        update();
    }

    /**
     * Back on the manufacturer page returns to the main page.
     */
    public boolean onBackPressed() {
        // Returns false while the main page shows or the views are not built yet, leaving the
        // press to the host; true means it was used to leave the manufacturer page.
        if (screen_company_re == null || screen_company_re.getVisibility() != View.VISIBLE) {
            return false;
        }
        changeCompany(false, false);
        return true;
    }

    private void getCompany() {
        // The request carries the current words, so the list holds the manufacturers of the
        // present search.
        CommonApi.buildScreenCompany(ui.getWords()).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                // Only code 200 replaces the rows; any other code keeps the old rows and shows the
                // server message.
                if (data.getCode() == 200) {
                    companyAdapter.setNewData(data.getContent());
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                ToastUtils.show(err);
            }
        });
    }
}
