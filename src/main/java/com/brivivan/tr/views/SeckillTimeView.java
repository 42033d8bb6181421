/*
 * The flash-sale countdown "HH : MM : SS". The host ticks and calls show with the seconds left;
 * a negative value (ended, or no sale) shows 00 : 00 : 00.
 */
package com.brivivan.tr.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivan.tr.R;

import java.util.Locale;

public class SeckillTimeView extends LinearLayout {

    /**
     * Hour, minute and second boxes, in that order; show writes them by index.
     */
    private final TextView[] parts = new TextView[3];

    public SeckillTimeView(Context context) {
        this(context, null);
    }

    public SeckillTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        // Builds box, colon, box, colon, box, because a colon comes before every box except the
        // first.
        for (int i = 0; i < 3; i++) {
            if (i > 0) addView(text(":", getResources().getColor(R.color.C1), 0, 0));
            // Each box shows white text on the C1 background, padded 3 dp on each side; the colons
            // use C1 text and no background.
            parts[i] = text("00", Color.WHITE, R.color.C1, pad);
            addView(parts[i]);
        }
    }

    /**
     * A background of 0 means none, as for the colons.
     */
    private TextView text(String s, int color, int background, int pad) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setPadding(pad, 0, pad, 0);
        if (background != 0) tv.setBackgroundResource(background);
        return tv;
    }

    public void show(long remainSeconds) {
        long s = Math.max(0, remainSeconds);
        // Hours are not capped at 24: 90061 seconds gives 25, 01, 01. %02d leaves hours of three
        // or more digits as they are.
        long[] values = {s / 3600, s % 3600 / 60, s % 60};
        for (int i = 0; i < 3; i++) {
            parts[i].setText(String.format(Locale.CHINA, "%02d", values[i]));
        }
    }
}
