/*
 * Shows the bank card currently bound to the account and lets the user start replacing it. Each
 * time the screen resumes, it calls bannkAccountDisplay and fills in the bank name and account
 * number. A response code of 200 is the only success case; any other code, or a request failure,
 * shows a toast instead. The confirm button opens BohaiReplacActivity. When that screen finishes,
 * this one resumes and fetches the card again.
 */
package com.brivivan.tr.main.page_min.bohai.zboh_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

public class BohaiCardActivity extends BaseXActivity {

    private ImageView boh_card_img;
    private TextView boh_card_name;
    private TextView boh_card_number;
    private TextView boh_card_ok;

    public static void start(Context context) {
        Intent starter = new Intent(context, BohaiCardActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("银行卡管理");
    }

    @Override
    protected void initView() {
        super.initView();
        boh_card_img = findViewById(R.id.boh_card_img);
        boh_card_name = findViewById(R.id.boh_card_name);
        boh_card_number = findViewById(R.id.boh_card_number);
        boh_card_ok = findViewById(R.id.boh_card_ok);
    }

    @Override
    protected void initListener() {
        super.initListener();
        boh_card_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // This screen stays on the back stack, so after a successful replacement its
                // onResume runs and reloads the new card.
                BohaiReplacActivity.start(BohaiCardActivity.this);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than once in initCreate covers both the first display and
        // every return from another screen.
        getHttp();
    }

    private void getHttp() {

        CommonApi.bannkAccountDisplay().submit(new RequestBack<ResponseData<CardBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<CardBean> responseData) {
                // The loading view is hidden on both outcomes before anything else happens, so it
                // is never left on screen after a reply.
                hideLoadingView();
                // Only code 200 counts as success. getContent() is read here without a null check,
                // so a success response must carry a CardBean.
                if (responseData.getCode() == 200) {

                    boh_card_name.setText(responseData.getContent().bankName);
                    boh_card_number.setText(responseData.getContent().acctNo);

                } else {
                    ToastUtils.show(responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                // A transport or parse failure goes to this callback instead of onSuccess and is
                // shown as a toast.
                ToastUtils.show(err);
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bohai_card;
    }
}
