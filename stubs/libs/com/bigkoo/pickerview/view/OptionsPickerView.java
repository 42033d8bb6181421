/*
 * Stand-in replacement for Android-PickerView 4.x OptionsPickerView, written from the app's
 * callers: one column, or three linked ones where the second shows options2.get(first) and the
 * third options3.get(first).get(second). Items show as their toString().
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private NumberPicker picker1, picker2, picker3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    @Override
    public void show() {
        columns.removeAllViews();
        picker1 = addColumn();
        picker2 = options2 == null ? null : addColumn();
        picker3 = options2 == null || options3 == null ? null : addColumn();
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                link(p == picker1);
            }
        };
        fill(picker1, options1);
        picker1.setOnValueChangedListener(relink);
        if (picker2 != null) picker2.setOnValueChangedListener(relink);
        link(true);
        showDialog(new Runnable() {
            @Override
            public void run() {
                options.optionsSelectListener.onOptionsSelect(picker1.getValue(),
                        picker2 == null ? 0 : picker2.getValue(), picker3 == null ? 0 : picker3.getValue(), null);
            }
        });
    }

    // Refills the columns that depend on the one changed.
    private void link(boolean firstChanged) {
        int first = picker1.getValue();
        if (picker2 != null && firstChanged) fill(picker2, first < options2.size() ? options2.get(first) : null);
        if (picker3 != null) {
            List<List<T>> thirds = first < options3.size() ? options3.get(first) : null;
            int second = picker2.getValue();
            fill(picker3, thirds != null && second < thirds.size() ? thirds.get(second) : null);
        }
    }

    private void fill(NumberPicker picker, List<?> items) {
        String[] texts = new String[items == null || items.isEmpty() ? 1 : items.size()];
        // Each item shows as String.valueOf(item), even one implementing IPickerViewData, whose
        // getPickerViewText() the library's wheels show instead.
        for (int i = 0; i < texts.length; i++) texts[i] = items == null || items.isEmpty() ? "" : String.valueOf(items.get(i));
        picker.setDisplayedValues(null);
        range(picker, 0, texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(0);
    }
}
