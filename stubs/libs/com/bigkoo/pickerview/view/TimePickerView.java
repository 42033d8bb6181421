/*
 * Stand-in replacement for Android-PickerView 4.x TimePickerView, written from the app's callers:
 * one column per shown field (year 1900-2100, month, day of that month, hour, minute, second),
 * starting at the builder's date; fields not shown keep the date's value.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    @Override
    public void show() {
        columns.removeAllViews();
        for (int i = 0; i < 6; i++) {
            pickers[i] = null;
            if (i >= options.type.length || !options.type[i]) continue;
            NumberPicker picker = pickers[i] = addColumn();
            range(picker, MIN[i], MAX[i]);
            // A label not given shows nothing here; the library falls back to its own year, month,
            // day, hour, minute and second labels.
            final String label = i < options.labels.length && options.labels[i] != null ? options.labels[i] : "";
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + label;
                }
            });
            picker.setValue(options.date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            if (i < 2) {
                picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                        fitDays();
                    }
                });
            }
        }
        fitDays();
        showDialog(new Runnable() {
            @Override
            public void run() {
                options.timeSelectListener.onTimeSelect(selected().getTime(), null);
            }
        });
    }

    private void fitDays() {
        if (pickers[2] != null) range(pickers[2], 1, selected().getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar selected() {
        // Milliseconds stay those of the builder's date; the library parses its wheels as
        // yyyy-MM-dd HH:mm:ss text, so they are 0 there.
        Calendar c = (Calendar) options.date.clone();
        int day = pickers[2] != null ? pickers[2].getValue() : c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null && i != 2) c.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }
}
