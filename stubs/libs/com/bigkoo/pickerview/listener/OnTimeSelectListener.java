/*
 * Stand-in replacement for Android-PickerView 4.x OnTimeSelectListener, written from the app's
 * callers: the confirmed date (v is null).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
