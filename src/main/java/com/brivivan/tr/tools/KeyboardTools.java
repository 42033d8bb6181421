/*
 * Hides the soft keyboard of an activity's focused view.
 */
package com.brivivan.tr.tools;

import android.app.Activity;
import android.view.View;

public class KeyboardTools {

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        KeyBoardUtils.hideSoftKeyboard(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }
}
