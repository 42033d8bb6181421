/*
 * Stand-in replacement for the com.enjoy.xbase library's badge DisplayUtil, written from the app's
 * callers: dp to pixels.
 */
package com.enjoy.xbase.badge;

import android.content.Context;

public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
