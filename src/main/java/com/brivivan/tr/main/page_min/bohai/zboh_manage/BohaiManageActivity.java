/*
 * Shows the account management menu with the phone number on record, refreshed each time the
 * screen resumes. It calls the same bannkAccountDisplay endpoint as BohaiCardActivity but displays
 * only the phone field of the returned CardBean. Tapping the bank card row opens
 * BohaiCardActivity, which makes its own request for the card details.
 */
package com.brivivan.tr.main.page_min.bohai.zboh_manage;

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
import com.brivivan.tr.main.page_min.bohai.bean.CardBean;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.ToastUtils;

public class BohaiManageActivity extends BaseXActivity {

    private LinearLayout boh_mng_yhk;
    private TextView boh_mng_yhk_wh;

    private TextView boh_mng_phone;

    public static void start(Context context) {
        Intent starter = new Intent(context, BohaiManageActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("账户管理");
    }

    @Override
    protected void initView() {
        super.initView();
        boh_mng_yhk = findViewById(R.id.boh_mng_yhk);
        boh_mng_yhk_wh = findViewById(R.id.boh_mng_yhk_wh);
        boh_mng_phone = findViewById(R.id.boh_mng_phone);

    }

    @Override
    protected void initListener() {
        super.initListener();
        boh_mng_yhk.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // The card details are loaded by BohaiCardActivity itself, so nothing from this
                // screen's reply is passed along.
                BohaiCardActivity.start(BohaiManageActivity.this);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the phone number is read again after returning from the
        // card screens.
        getHttp();
    }

    private void getHttp() {

        CommonApi.bannkAccountDisplay().submit(new RequestBack<ResponseData<CardBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<CardBean> responseData) {
                hideLoadingView();
                // Only code 200 updates the phone text. Any other code leaves the previous text in
                // place and shows the server message.
                if (responseData.getCode() == 200) {

                    // This assumes a non-null content object whenever the code is 200.
                    boh_mng_phone.setText(responseData.getContent().phone);

                } else {
                    ToastUtils.show(responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                ToastUtils.show(err);
            }
        });


    }

    @Override
    protected int getLayoutId() {
        // The layout must define boh_mng_yhk as a LinearLayout, because initView casts it to that
        // type.
        return R.layout.activity_bohai_manage;
    }
}
