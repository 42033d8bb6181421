/*
 * Logs a user in with account and password while binding the identity passed as a JSON string in
 * the "wxcode" extra. toLogin checks both inputs and decodes that JSON into a map. It then posts
 * the credentials together with the map's openid, nickname, profilePicture and unionid values. On
 * success it stores the returned token and opens MainActivity. The forgot-password and register
 * buttons each start their own screen and close this one; the close button just finishes.
 */
package com.brivivan.tr.main.page_min.bind_wx;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.OnClick;

import com.enjoy.xbase.ui.other.CmToast;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.base.xxbase.http.OKHttp;
import com.brivivan.tr.base.xxbase.http.bean.HttpRoot;
import com.brivivan.tr.base.xxbase.http.call.JSONTools;
import com.brivivan.tr.base.xxbase.http.call.StringCallBack;
import com.brivivan.tr.main.MainActivity;
import com.brivivan.tr.main.page_afront.ForgetActivity;
import com.brivivan.tr.main.page_afront.register.Register1Activity;
import com.brivivan.tr.manage.UserTool;
import com.brivivan.tr.tools.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginBindActivity extends BaseXActivity {
    private EditText etAccount;
    private EditText etPsd;
    private String wxcode;

    public static void start(Context context, String wxloginInfo) {
        Intent intent = new Intent(context, LoginBindActivity.class);
        intent.putExtra("wxcode", wxloginInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bind;
    }

    @Override
    protected void initView() {
        etAccount = findViewById(R.id.et_account);
        etPsd = findViewById(R.id.et_psd);
        wxcode = getIntent().getStringExtra("wxcode");
    }

    /**
     * LoginBindActivity_ViewBinding connects these four ids to this method through debounced
     * listeners.
     */
    @OnClick({R.id.tv_btn_login, R.id.tv_btn_forgetpsd, R.id.tv_btn_register, R.id.iv_btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_login:
                toLogin();
                break;
            case R.id.iv_btn_close:
                finish();
                break;
            case R.id.tv_btn_forgetpsd:
                ForgetActivity.start(this);
                finish();
                break;
            case R.id.tv_btn_register:
                Register1Activity.start(this);
                finish();
                break;
        }
    }

    /**
     * 登录
     */
    public void toLogin() {
        // Inputs are trimmed first, so an entry of only spaces counts as empty and stops the
        // request with a toast.
        String phone = etAccount.getText().toString().trim();
        if (phone.length() < 1) {
            CmToast.showLong(this, "请输入账号");
            return;
        }
        String pwd = etPsd.getText().toString().trim();
        if (pwd.length() < 1) {
            CmToast.showLong(this, "请输入密码");
            return;
        }

        // The map starts out empty, and a parse exception is swallowed below. An empty wxcode or a
        // failed parse therefore still sends the request, with null identity fields.
        Map<String, String> wxloginInfo = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(wxcode)) {
                wxloginInfo = JSONTools.fromJson(wxcode, wxloginInfo.getClass());
            }
        } catch (Exception ignored) {
        }
        // Only a parse that returns null ends up here; the screen then closes without sending
        // anything.
        if (wxloginInfo == null) {
            CmToast.showLong(this, "系统错误");
            finish();
            return;
        }

        // The loading view shown here is hidden again in onFinish, whichever way the request ends.
        showLoadingView();
        Map<String, Object> map = new HashMap<>();
        map.put("username", phone);
        map.put("password", pwd);
        if (wxloginInfo != null) {
            map.put("openid", wxloginInfo.get("openid"));
            map.put("nickname", wxloginInfo.get("nickname"));
            map.put("profilePicture", wxloginInfo.get("profilePicture"));
            map.put("unionid", wxloginInfo.get("unionid"));
        }

        OKHttp.post(map, "https://www.shop-host.example/api/user/login/wxBind", new StringCallBack<HttpRoot<String>>(LoginBindActivity.this) {

            @Override
            public void onSuccess(Response<HttpRoot<String>> response) {
                // content is itself a JSON object string and only its token key is read; if the
                // key is absent, null is stored as the token.
                String token = (String) ((Map) JSONTools.fromJson(response.body().content, new TypeToken<Map<String, String>>() {
                }.getType())).get("token");
                UserTool.setToken(token);
                // MainActivity is opened with argument 0; this screen is not finished here.
                MainActivity.start(LoginBindActivity.this, 0);
            }

            @Override
            public void onError(Response<HttpRoot<String>> response) {
                // Shows the message of the exception carried by the failed response.
                ToastUtils.show(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });
    }
}
