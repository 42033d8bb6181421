/*
 * Header block inflated from a fixed layout, with no data or listeners of its own. It starts
 * hidden, and nothing in this class makes it visible again.
 */
package com.brivivan.tr.main.page_home.home.xnew_home.xview;

import android.content.Context;
import android.util.AttributeSet;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;

public class XHomeListTopView extends BaseXViewGroup {
    public XHomeListTopView(Context context) {
        super(context);
    }

    public XHomeListTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XHomeListTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XHomeListTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.re_hbut_top;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // Uses GONE rather than INVISIBLE, so the hidden header takes no space in the page.
        setVisibility(GONE);
    }
}
