/*
 * Settings, opened from the "mine" bottom menu (设置). Its rows open the delivery address
 * (AddressShowActivity) and the WeChat binding (BindingWxActivity), and 退出登录 logs out: the
 * logout request is sent with the current token, the token and the stored user are cleared whatever
 * the answer, and the home tab is shown.
 */
package com.brivivan.tr.main.page_min.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.enjoy.xbase.qk.bean.ERR;
import com.enjoy.xbase.qk.impi.RequestBack;
import com.brivivan.tr.R;
import com.brivivan.tr.base.dao.CommonApi;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.bean.base.ResponseData;
import com.brivivan.tr.bean.user.XUserBean;
import com.brivivan.tr.main.MainActivity;
import com.brivivan.tr.main.page_min.address.AddressShowActivity;
import com.brivivan.tr.main.page_min.bind_wx.BindingWxActivity;
import com.brivivan.tr.manage.UserTool;
import com.brivivan.tr.tools.NoDoubleClickListener;
import com.brivivan.tr.tools.ToastUtils;

public class SetActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SetActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("设置");
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.set_address).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // the address screen needs the loaded user: until then, the same toast as 我的资质
                if (UserTool.getUser().delivery_address == null) {
                    ToastUtils.show("数据加载中,请稍后");
                    return;
                }
                AddressShowActivity.start(SetActivity.this);
            }
        });
        findViewById(R.id.set_wx).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                BindingWxActivity.start(SetActivity.this, 0);
            }
        });
        findViewById(R.id.set_logout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                logout();
            }
        });
    }

    private void logout() {
        showLoadingView();
        CommonApi.buildLogoutApi(UserTool.getToken()).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                toHome();
            }

            @Override
            public void onFailed(ERR err) {
                toHome();
            }
        });
    }

    private void toHome() {
        hideLoadingView();
        UserTool.setToken("");
        UserTool.upUser(new XUserBean());
        MainActivity.start(this, 0);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }
}
