/*
 * Hides the soft keyboard shown for a view.
 */
package com.brivivan.tr.tools;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtils {

    /**
     * Does nothing on a null context or view. The view only supplies its window token, so any view
     * in the keyboard's window will do.
     */
    public static void hideSoftKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
