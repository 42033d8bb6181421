/*
 * Stand-in replacement for Android-PickerView 4.x PickerOptions, written from the app's callers:
 * what the builders collect for the picker views.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    /** Time picker: start date, shown columns (year, month, day, hour, minute, second), labels. */
    public Calendar date = Calendar.getInstance();
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = new String[6];
    public boolean cyclic;
    public String title;
    /** 0: the platform's colour; text size in sp, 0: the platform's size. */
    public int textColorCenter;
    public int textSizeContent;
    public boolean outSideCancelable = true;
}
