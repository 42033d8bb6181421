/*
 * A LinearLayout that always lays out as a square, with each side equal to the width its parent
 * allows; the height the parent offers is ignored.
 */
package com.brivivan.tr.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {

	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
		int childWidthSize = getMeasuredWidth();
		// 高度和宽度一样
		heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(
				childWidthSize, MeasureSpec.EXACTLY);
		// The first measurement only fixes the width, then everything is re-measured with both
		// specs set to exactly that width, so a 300px-wide slot yields 300x300.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
