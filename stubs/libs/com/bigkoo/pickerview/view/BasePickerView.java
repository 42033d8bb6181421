/*
 * Stand-in replacement for Android-PickerView 4.x BasePickerView, written from the app's callers:
 * a dialog of NumberPicker columns with cancel and confirm buttons.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected final PickerOptions options;
    protected final LinearLayout columns;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        columns = new LinearLayout(options.context);
        columns.setGravity(Gravity.CENTER);
    }

    /** Adds a column showing nothing yet. */
    protected NumberPicker addColumn() {
        NumberPicker picker = new NumberPicker(options.context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            if (options.textColorCenter != 0) picker.setTextColor(options.textColorCenter);
            if (options.textSizeContent > 0) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                        options.context.getResources().getDisplayMetrics()));
            }
        }
        columns.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Sets the column's value range (and after it the wrapping, which a range change resets). */
    protected void range(NumberPicker picker, int min, int max) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setWrapSelectorWheel(options.cyclic);
    }

    /** Shows the columns; confirm runs onConfirm and closes the dialog. */
    protected void showDialog(final Runnable onConfirm) {
        AlertDialog dialog = new AlertDialog.Builder(options.context).setTitle(options.title).setView(columns)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onConfirm.run();
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        dialog.show();
    }

    public abstract void show();
}
