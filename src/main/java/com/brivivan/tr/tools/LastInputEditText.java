/*
 * An input whose cursor always stays after the last character.
 */
package com.brivivan.tr.tools;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Keeps the caret after the last character: a caret placed anywhere else, by a tap or by code, is
 * moved back to the end.
 */
public class LastInputEditText extends AppCompatEditText {

    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        int end = getText() == null ? 0 : getText().length();
        // Only a collapsed selection is moved, so a range can still be selected. setSelection
        // calls back here with selStart equal to end, which stops the loop. Null text counts as
        // length 0.
        if (selStart == selEnd && selStart != end) setSelection(end);
    }
}
