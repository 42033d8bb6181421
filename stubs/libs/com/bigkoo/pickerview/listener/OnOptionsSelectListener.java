/*
 * Stand-in replacement for Android-PickerView 4.x OnOptionsSelectListener, written from the app's
 * callers: the confirmed position in each column (0 for a column not shown; v is null).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
