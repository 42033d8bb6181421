/*
 * Top image block of the old home page: the same block as the new home's XHomeTopImgView (two
 * stacked images on the left, a banner or single image on the right, all from a NewHomeItem).
 */
package com.brivivan.tr.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.brivivan.tr.main.page_home.home.xnew_home.xview.XHomeTopImgView;

public class HomeTopImgView extends XHomeTopImgView {
    public HomeTopImgView(Context context) {
        super(context);
    }

    public HomeTopImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeTopImgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
