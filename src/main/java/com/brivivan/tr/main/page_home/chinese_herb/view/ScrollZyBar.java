/*
 * Draws a rounded track across the full width, then a rounded thumb whose width and place come
 * from the bound RecyclerView's horizontal scroll range, extent and offset. Each call to srollX or
 * setRecycleView only invalidates, and the thumb is recomputed in onDraw.
 */
package com.brivivan.tr.main.page_home.chinese_herb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivan.tr.R;

/**
 * Horizontal scroll indicator: a track with a thumb that follows the bound RecyclerView's scroll
 * position; the thumb's width is the visible share of the row.
 */
public class ScrollZyBar extends View {

    private RecyclerView recyclerView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScrollZyBar(Context context) {
        super(context);
    }

    public ScrollZyBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        invalidate();
    }

    /**
     * Called on every scroll of the row.
     */
    public void srollX() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(getContext().getColor(R.color.C6));
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        // Without a bound list only the track is drawn.
        if (recyclerView == null) return;
        int range = recyclerView.computeHorizontalScrollRange();
        int extent = recyclerView.computeHorizontalScrollExtent();
        // A zero range would divide by zero just below, so the thumb is skipped.
        if (range <= 0) return;
        float thumb = w * Math.min(1f, (float) extent / range);
        // Example: width 200, range 1000, extent 250 gives a thumb of 50; offset 375 gives left =
        // 150 × 375 / 750 = 75. When all items fit, range ≤ extent, and the full-width thumb stays
        // at 0.
        float left = range > extent ? (w - thumb) * recyclerView.computeHorizontalScrollOffset() / (range - extent) : 0;
        paint.setColor(getContext().getColor(R.color.C1));
        canvas.drawRoundRect(left, 0, left + thumb, h, r, r, paint);
    }
}
