/*
 * Shows a wallet account screen. The balance passed to start is displayed first, and each resume
 * then re-fetches the account state and credit quota and refreshes the transaction list. Three
 * buttons open the extract, recharge and manage screens, and a fourth copies the virtual account
 * id. bannkState links the network callback to the copy button: it stays null until getBannk gets
 * a 200 response, and each later success replaces it. Responses with any other code, and failed
 * requests, are dropped without changing the screen.
 */
package com.brivivan.tr.main.page_min.bohai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.main.page_min.bohai.bean.BannkState;
import com.brivivan.tr.main.page_min.bohai.view.BohaiMxListView;
import com.brivivan.tr.main.page_min.bohai.zboh_cztx.ExtractActivity;
import com.brivivan.tr.main.page_min.bohai.zboh_cztx.RechActivity;
import com.brivivan.tr.main.page_min.bohai.zboh_manage.BohaiManageActivity;
import com.brivivan.tr.main.page_min.bohai_credit.BohaiCreditView;
import com.brivivan.tr.main.page_min.bohai_credit.QuotaBean;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.Tools;

public class BohaiActivity extends BaseXActivity {
    /**
     * Set only from the intent extra. It stays 0.0 when the extra is missing or empty, so the
     * label then shows "0.0" until getBannk succeeds.
     */
    private double price;
    private BohaiMxListView view_boh_mxlist;
    private BohaiCreditView bohai_credit_view;
    private TextView boh_tixian,boh_chongz,boh_guanli,boh_qiye,boh_qiye_fz,boh_xinquan,boh_price;

    /**
     * Null until the first getBannk response with code 200, so the copy button does nothing before
     * then.
     */
    private BannkState bannkState;

    /**
     * data must be null, empty or text that Double.parseDouble accepts, such as "12.5". Any other
     * text makes initCreate throw NumberFormatException.
     */
    public static void start(Context context,String data) {
        Intent intent = new Intent(context, BohaiActivity.class);
        intent.putExtra("price",data);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTopColor(getColor(R.color.C1));
        setTopTxtColor(getColor(R.color.C7));
        setTitleText("钱包账户");
        // This check covers only null and empty. A value with letters in it still reaches
        // parseDouble and throws.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("price"))) {
            price = Double.parseDouble(getIntent().getStringExtra("price"));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        bohai_credit_view = findViewById(R.id.bohai_credit_view);
        view_boh_mxlist = findViewById(R.id.view_boh_mxlist);
        boh_tixian = findViewById(R.id.boh_tixian);
        boh_chongz = findViewById(R.id.boh_chongz);
        boh_guanli = findViewById(R.id.boh_guanli);
        boh_qiye = findViewById(R.id.boh_qiye);
        boh_qiye_fz = findViewById(R.id.boh_qiye_fz);
        boh_xinquan = findViewById(R.id.boh_xinquan);
        boh_price = findViewById(R.id.boh_price);

        // price must already be parsed by initCreate when this runs. Double concatenation shows
        // whole values with a decimal, so 12 appears as "12.0". getBannk later overwrites this
        // text with the server balance.
        boh_price.setText(price+"");
    }

    @Override
    protected void initListener() {
        super.initListener();

        boh_tixian.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ExtractActivity.start(BohaiActivity.this);
            }
        });

        boh_chongz.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                RechActivity.start(BohaiActivity.this);
            }
        });

        boh_guanli.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
               BohaiManageActivity.start(BohaiActivity.this);
            }
        });

        boh_qiye_fz.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Nothing is copied and no toast appears until bannkState is loaded with a
                // non-empty virtualAccountId.
                if(bannkState!=null&&!TextUtils.isEmpty(bannkState.virtualAccountId)) {
                    Tools.copy(BohaiActivity.this, bannkState.virtualAccountId);
                    CmToast.showLong(BohaiActivity.this,  "复制成功");
                }
            }
        });
    }

    /**
     * Runs on every return to this screen, including coming back from the extract, recharge or
     * manage screens, so the list, balance and quota are fetched again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        view_boh_mxlist.refresh();
        getBannk();
        getBannkQuota();
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses the loading variant of the list refresh, unlike onResume, and requests only the
        // quota.
        view_boh_mxlist.refreshLoading();
        getBannkQuota();
    }

    /**
     * Only code 200 passes new content to the credit view. Other codes and failures leave whatever
     * the view already shows.
     */
    private void getBannkQuota(){
        CommonApi.bannkQuota().submit(new RequestBack<ResponseData<QuotaBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<QuotaBean> response) {
                if(response.getCode()==200){
                    bohai_credit_view.setData(response.getContent());
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    public void getBannk(){
        CommonApi.bannkCenter().submit(new RequestBack<ResponseData<BannkState>>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(ResponseData<BannkState> response) {
                if(response.getCode()==200){
                    // The stored state is what the copy button reads, so the copied id always
                    // matches the last successful response.
                    bannkState = response.getContent();
                    // The balance is a double, so a value of 100 is shown as "100.0". This
                    // replaces the intent price shown by initView.
                    boh_price.setText(response.getContent().balance+"");
                    // An empty or null id shows the fixed placeholder text instead. The same rule
                    // applies to account on the next line.
                    boh_qiye.setText(TextUtils.isEmpty(response.getContent().virtualAccountId)?"暂无":response.getContent().virtualAccountId);
                    boh_xinquan.setText(TextUtils.isEmpty(response.getContent().account)?"暂无":response.getContent().account);
                }
            }
            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bohai;
    }

    @Override
    public boolean isTextDark() {
        return false;
    }
}
