package com.brivivan.tr.app;

import android.app.Application;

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
    }
}
