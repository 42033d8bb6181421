/*
 * Stand-in replacement for the com.enjoy.xbase library's CmToast, written from the app's callers:
 * long and short toasts.
 */
package com.enjoy.xbase.ui.other;

import android.content.Context;
import android.widget.Toast;

public class CmToast {

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
