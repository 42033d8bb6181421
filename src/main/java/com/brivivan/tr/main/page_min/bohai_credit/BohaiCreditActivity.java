/*
 * Shows a credit-quota summary screen whose figures come from one call to CommonApi.bannkQuota
 * made during initData. A loading view stays up until the callback returns, and setData then fills
 * the amount, limit, available and release-date fields from the returned QuotaBean. The base class
 * runs initCreate, then initView, then initListener, then initData, so every view is bound before
 * listeners are attached or the request starts. Taps on the panels open CreditDListActivity,
 * CreditListActivity on tab 0 or 1, or a web page titled with a tip.
 */
package com.brivivan.tr.main.page_min.bohai_credit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.main.page_min.bohai_credit.list.CreditDListActivity;
import com.brivivan.tr.main.page_min.bohai_credit.list.CreditListActivity;
import com.brivivan.tr.tools.BankTools;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.web.CommonWebActivity;

/**
 * 渤海授信
 */
public class BohaiCreditActivity extends BaseXActivity {

    private LinearLayout cred_dsy;
    private LinearLayout cred_ysy;
    private TextView cred_sxje;//授信额度
    private TextView cred_mhsx;//免还授信
    private TextView cred_mhky;//免还可用
    private TextView cred_sfrq;//释放日期
    private TextView cred_sxje_ts;
    private LinearLayout view_cred_ok;
    private LinearLayout cred_ts_lyout;
    private TextView cred_name;
    private TextView cred_bname;


    /**
     * Static launcher so callers need not build the Intent; it passes no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BohaiCreditActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("保理授信");
        setTopColor(getColor(R.color.C1));
        setTopTxtColor(getColor(R.color.C7));
    }


    @Override
    protected void initView() {
        super.initView();
        cred_dsy = findViewById(R.id.cred_dsy);
        cred_ysy = findViewById(R.id.cred_ysy);
        cred_sxje = findViewById(R.id.cred_sxje);
        cred_mhsx = findViewById(R.id.cred_mhsx);
        cred_mhky = findViewById(R.id.cred_mhky);
        cred_sfrq = findViewById(R.id.cred_sfrq);
        cred_sxje_ts = findViewById(R.id.cred_sxje_ts);
        view_cred_ok = findViewById(R.id.view_cred_ok);
        cred_ts_lyout = findViewById(R.id.cred_ts_lyout);
        cred_name = findViewById(R.id.cred_name);
        cred_bname = findViewById(R.id.cred_bname);
    }


    @Override
    protected void initListener() {
        super.initListener();
        view_cred_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CreditDListActivity.start(BohaiCreditActivity.this);
            }
        });

        cred_dsy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The second argument becomes the "index" extra, which CreditListActivity uses to
                // pick its starting tab: 0 selects the first tab, and the cred_ysy handler below
                // passes 1 for the second.
                CreditListActivity.start(BohaiCreditActivity.this, 0);
            }
        });

        cred_ysy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CreditListActivity.start(BohaiCreditActivity.this, 1);
            }
        });

        cred_ts_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CommonWebActivity.start(BohaiCreditActivity.this,"温馨提示","https://wiki.example/wiki/w3/#/bom/free/protocol/index");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getBannkQuota();
    }

    /**
     * onStart is empty because the loading view is already shown before submit. Both onSuccess and
     * onFailed hide it. A success whose code is not 200 leaves the fields as the layout defined
     * them.
     */
    private void getBannkQuota() {
        showLoadingView();
        CommonApi.bannkQuota().submit(new RequestBack<ResponseData<QuotaBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<QuotaBean> result) {
                hideLoadingView();
                if (result.getCode() == 200) {
                    QuotaBean bean = result.getContent();
                    setData(bean);
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }

    private void setData(QuotaBean bean) {
        // Each branch sets text size, hint visibility, background and colour explicitly, so
        // calling setData again with the opposite isOpen value fully switches the display. The
        // name fields are written only in the open branch, so a closed result leaves them as they
        // were.
        if (!bean.isOpen) {
            cred_sxje.setText("一 一 一");
            cred_sxje.setTextSize(13);
            cred_sxje_ts.setVisibility(View.VISIBLE);
            cred_mhsx.setText("一 一 一");
            cred_mhky.setText("一 一 一");
            cred_sfrq.setText("暂无授信账期");
            cred_sfrq.setBackgroundResource(R.drawable.icon_radius_c6_100dp);
            cred_sfrq.setTextColor(getColor(R.color.C4));
        } else {
            cred_sxje_ts.setVisibility(View.GONE);
            cred_sxje.setTextSize(22);
            cred_sxje.setText(BankTools.showRmbMoney(bean.periodAmount));
            cred_mhsx.setText(BankTools.showRmbMoney(bean.totalQuota));
            cred_mhky.setText(BankTools.showRmbMoney(bean.usableQuota));
            // The release date is shown exactly as received in periodEndDate, with no parsing or
            // formatting.
            cred_sfrq.setText(bean.periodEndDate);
            cred_sfrq.setBackgroundResource(R.drawable.bg_card_c1_100dp);
            cred_sfrq.setTextColor(getColor(R.color.C7));

            cred_name.setText(bean.username);
            cred_bname.setText(bean.businessName);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bohai_credit;
    }

    /**
     * Returning false tells the base activity that the top bar text is not dark, matching the C7
     * text colour set in initCreate.
     */
    @Override
    public boolean isTextDark() {
        return false;
    }


}
