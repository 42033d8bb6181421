/*
 * Floating layer (浮层) over the home page content; the home fragments only show or hide it.
 */
package com.brivivan.tr.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HomeFCView extends FrameLayout {
    public HomeFCView(Context context) {
        super(context);
    }

    public HomeFCView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
