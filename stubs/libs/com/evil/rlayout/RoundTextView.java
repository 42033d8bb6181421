/*
 * Stand-in replacement for com.evil.rlayout's RoundTextView, written from the app's callers: a
 * TextView whose background colour is drawn with rounded corners (3dp).
 */
package com.evil.rlayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RoundTextView extends AppCompatTextView {

    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackgroundColor(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(3 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }
}
