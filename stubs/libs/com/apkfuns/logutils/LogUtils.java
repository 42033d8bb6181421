/*
 * Stand-in replacement for the LogUtils library (com.apkfuns.logutils), written from the app's
 * callers: error log of any object (a Throwable with its stack trace).
 */
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {

    public static void e(Object msg) {
        Log.e("LogUtils", msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg));
    }
}
