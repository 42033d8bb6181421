/*
 * Short toasts from anywhere in the app, including the message of a failed request.
 */
package com.brivivan.tr.tools;

import android.text.TextUtils;
import android.widget.Toast;

import com.brivivan.tr.app.MyApp;
import com.enjoy.xbase.qk.bean.ERR;

public class ToastUtils {

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg) || MyApp.getInstance() == null) return;
        Toast.makeText(MyApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(ERR err) {
        show(err == null || TextUtils.isEmpty(err.getMessage()) ? "网络请求失败,请检查网络是否通畅" : err.getMessage());
    }
}
