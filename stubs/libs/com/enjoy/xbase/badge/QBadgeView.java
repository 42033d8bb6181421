/*
 * Stand-in replacement for the com.enjoy.xbase library's QBadgeView, written from the app's
 * callers: a red count badge drawn over the top-right corner of its target view (in the overlay of
 * the target, or of its parent when the target is no ViewGroup), moved inwards by the gravity
 * offset. 0 hides it, numbers above 99 show as "99+".
 */
package com.enjoy.xbase.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private int number;
    private float offsetX, offsetY;

    public QBadgeView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public View getTargetView() {
        return target;
    }

    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDp) {
        float scale = isDp ? getResources().getDisplayMetrics().density : 1;
        this.offsetX = offsetX * scale;
        this.offsetY = offsetY * scale;
        invalidate();
        return this;
    }

    public QBadgeView bindTarget(final View view) {
        target = view;
        ViewGroup host = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getParent();
        host.getOverlay().add(this);
        view.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                place();
            }
        });
        place();
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        this.number = number;
        invalidate();
        return this;
    }

    private void place() {
        if (target instanceof ViewGroup) {
            layout(0, 0, target.getWidth(), target.getHeight());
        } else {
            layout(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0) return;
        float dp = getResources().getDisplayMetrics().density;
        String text = number > 99 ? "99+" : number < 0 ? "" : String.valueOf(number);
        paint.setTextSize(10 * dp);
        float height = number < 0 ? 8 * dp : 16 * dp;
        float width = Math.max(height, paint.measureText(text) + 8 * dp);
        float right = getWidth() - offsetX;
        paint.setColor(Color.RED);
        canvas.drawRoundRect(right - width, offsetY, right, offsetY + height, height / 2, height / 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, right - width / 2, offsetY + (height - paint.ascent() - paint.descent()) / 2, paint);
    }
}
