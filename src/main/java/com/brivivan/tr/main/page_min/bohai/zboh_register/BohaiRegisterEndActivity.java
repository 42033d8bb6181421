/*
 * Result page of the Bohai account opening, driven by the integer type passed through start. After
 * the views are bound, switchState picks the screen: types 1 and 2 show under review and load the
 * remittance account through CommonApi.bannkInfo, and type 3 shows failure with a button to retry
 * from step one. The loaded BannkInfoBean is kept so the copy buttons can put its card number or
 * bank name on the clipboard.
 */
package com.brivivan.tr.main.page_min.bohai.zboh_register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.enjoy.xbase.ui.other.CmToast;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.AppManager;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.main.page_min.bohai.bean.BannkInfoBean;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.Tools;

/**
 * 渤海 -结果界面
 */
public class BohaiRegisterEndActivity extends BaseXActivity {

    private TextView icon_bend_cxok,icon_bend_state,icon_bend_msg,icon_bend_error_msg,icon_bend_khh,icon_bend_yh,icon_bend_khhcz,icon_bend_yhcz;
    private ImageView icon_bend_state_top,icon_bend_state_img;
    private LinearLayout icon_bend_cxlyout,icon_bend_yh_lyout;
    /**
     * Read from the intent extra "type"; it defaults to 0, and the switch has no case for 0, so
     * the layout keeps its default look.
     */
    private int type;
    /**
     * Stays null until bannkInfo returns code 200, and never loads in the failure state.
     */
    private BannkInfoBean infoBean;

    public static void start(Context context,int type){
        Intent intent = new Intent(context, BohaiRegisterEndActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bohai_register_end;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        type = getIntent().getIntExtra("type",0);
        // Closes step two so the back button doesn't return to the submitted form.
        AppManager.getInstance().finishActivity(BohaiRegister2Activity.class);
        setTitleText("开户申请");
    }
    @Override
    protected void initView() {
        super.initView();
        icon_bend_state_top = findViewById(R.id.icon_bend_state_top);
        icon_bend_state_img = findViewById(R.id.icon_bend_state_img);
        icon_bend_cxlyout = findViewById(R.id.icon_bend_cxlyout);
        icon_bend_state = findViewById(R.id.icon_bend_state);
        icon_bend_msg = findViewById(R.id.icon_bend_msg);
        icon_bend_error_msg = findViewById(R.id.icon_bend_error_msg);
        icon_bend_cxok = findViewById(R.id.icon_bend_cxok);
        icon_bend_yh_lyout = findViewById(R.id.icon_bend_yh_lyout);
        icon_bend_yh = findViewById(R.id.icon_bend_yh);
        icon_bend_khh = findViewById(R.id.icon_bend_khh);
        icon_bend_yhcz = findViewById(R.id.icon_bend_yhcz);
        icon_bend_khhcz = findViewById(R.id.icon_bend_khhcz);
        // Must run after every findViewById above, because switchState writes straight to these
        // views.
        switchState(type);
    }

    @Override
    protected void initListener() {
        super.initListener();
        icon_bend_cxok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Retry starts the flow again from step one and drops this result page.
                BohaiRegister1Activity.start(BohaiRegisterEndActivity.this);
                finish();
            }
        });
        icon_bend_yhcz.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The null and empty checks make a tap before the data loads, or after a failed
                // load, do nothing silently.
                if (infoBean!=null&&!TextUtils.isEmpty(infoBean.bank_card)) {
                    Tools.copy(BohaiRegisterEndActivity.this, infoBean.bank_card);
                    CmToast.showLong(BohaiRegisterEndActivity.this, "复制成功");
                }
            }
        });
        icon_bend_khhcz.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (infoBean!=null&&!TextUtils.isEmpty(infoBean.bank_name)) {
                    Tools.copy(BohaiRegisterEndActivity.this, infoBean.bank_name);
                    CmToast.showLong(BohaiRegisterEndActivity.this, "复制成功");
                }
            }
        });
    }
    /**
     * Only types 1, 2 and 3 change the view; any other value leaves the layout as inflated and
     * makes no request.
     */
    private void switchState(int type){
        switch (type){
            case 1:
            case 2:
                icon_bend_state_top.setImageResource(R.drawable.icon_bohai_reg3);
                icon_bend_state_img.setImageResource(R.drawable.icon_bohai_shenhez);
                icon_bend_state.setText("审核中");
                icon_bend_msg.setText(Html.fromHtml("您的开户申请已提交，请留意系统发送的激活短信,按照<font color='red'>短信里的激活金额</font>汇款至以下账户</font>！"));
                icon_bend_error_msg.setVisibility(View.GONE);
                icon_bend_cxlyout.setVisibility(View.GONE);
                // Only the pending states fetch account details, since only they show the
                // remittance account.
                getHttp();
                break;
            case 3:
                icon_bend_state_top.setImageResource(R.drawable.icon_bohai_reg4);
                icon_bend_state_img.setImageResource(R.drawable.icon_bohai_shenhesb);
                icon_bend_state.setText("审核失败");
                // The failure state clears both message texts rather than showing a server reason.
                icon_bend_msg.setText("");
                icon_bend_error_msg.setText("");
                icon_bend_error_msg.setVisibility(View.VISIBLE);
                icon_bend_cxlyout.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Shows the loading view and hides it in both callbacks. A non-200 code shows nothing and
     * leaves the account layout as it was.
     */
    private void getHttp(){
        showLoadingView();
        CommonApi.bannkInfo().submit(new RequestBack<ResponseData<BannkInfoBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<BannkInfoBean> response) {
                hideLoadingView();
                if (response.getCode() == 200){
                    // Stores the bean before filling the text views, so the copy handlers read the
                    // same object that is displayed.
                    infoBean = response.getContent();
                    icon_bend_yh_lyout.setVisibility(View.VISIBLE);
                    icon_bend_yh.setText(response.getContent().bank_card);
                    icon_bend_khh.setText(response.getContent().bank_name);
                }
            }

            @Override
            public void onFailed(ERR e) {
                hideLoadingView();
            }
        });
    }
}
