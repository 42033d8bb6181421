package com.brivivan.tr.app;

import android.app.Application;
import android.text.TextUtils;

import com.brivivan.tr.manage.UserTool;

/**
 * The application: keeps the running instance for the code that needs a context.
 */
public class MyApp extends Application {

    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // requests carry the token stored by an earlier launch
        UserTool.upHeader();
    }

    /**
     * Signed in = a token is stored.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(UserTool.getToken());
    }
}
