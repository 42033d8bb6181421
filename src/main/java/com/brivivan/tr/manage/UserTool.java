/*
 * The signed-in session, kept in SharedPreferences so it outlives the process: the token, the
 * user's data, the asset totals and the open-screen banner (the last three as JSON). The token
 * also goes out with every request of the app as the "token" header (OkGo's common headers,
 * which both OkGo and CommonModel requests carry); MyApp puts the stored one back at start.
 */
package com.brivivan.tr.manage;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivivan.tr.app.MyApp;
import com.brivivan.tr.base.xxbase.http.call.JSONTools;
import com.brivivan.tr.bean.user.AssetsBean;
import com.brivivan.tr.bean.user.XUserBean;
import com.brivivan.tr.main.page_home.home.bean.HomeBanner;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

public class UserTool {

    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";
    private static final String KEY_ZC = "zc";
    private static final String KEY_OPEN_IMG = "open_img";

    private static XUserBean user;

    private static SharedPreferences sp() {
        return MyApp.getInstance().getSharedPreferences("user_tool", Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return sp().getString(KEY_TOKEN, "");
    }

    public static void setToken(String token) {
        sp().edit().putString(KEY_TOKEN, token == null ? "" : token).apply();
        upHeader();
    }

    /**
     * Puts the stored token into the header that every request carries.
     */
    public static void upHeader() {
        OkGo.getInstance().addCommonHeaders(new HttpHeaders(KEY_TOKEN, getToken()));
    }

    /**
     * Never null: an empty bean when no user is stored yet.
     */
    public static XUserBean getUser() {
        if (user == null) {
            String json = sp().getString(KEY_USER, "");
            user = json.isEmpty() ? null : JSONTools.fromJson(json, XUserBean.class);
            if (user == null) user = new XUserBean();
        }
        return user;
    }

    public static void upUser(XUserBean bean) {
        if (bean == null) return;
        user = bean;
        sp().edit().putString(KEY_USER, JSONTools.toJSON(bean)).apply();
    }

    /**
     * True when the user's data with its account manager has been loaded.
     */
    public static boolean isUserMsg() {
        return getUser().manager_user != null;
    }

    // 资产统计
    public static void upZc(AssetsBean bean) {
        sp().edit().putString(KEY_ZC, JSONTools.toJSON(bean)).apply();
    }

    // 开屏图片
    public static void upOpenImg(HomeBanner banner) {
        sp().edit().putString(KEY_OPEN_IMG, JSONTools.toJSON(banner)).apply();
    }
}
