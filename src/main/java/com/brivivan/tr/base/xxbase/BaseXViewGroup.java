/*
 * Base of the composite views: each constructor runs iniCreate(context), inflates getLayoutId()
 * into this view, then runs iniView, initListener and iniData. getListener() is the hosting
 * screen when it implements OnAppListener.OnViewChangeListener, else a listener that ignores all.
 */
package com.brivivan.tr.base.xxbase;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brivivan.tr.tools.OnAppListener;

public abstract class BaseXViewGroup extends FrameLayout {

    public BaseXViewGroup(Context context) {
        super(context);
        init(context);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Runs from inside the superclass constructor, so field initializers declared in a subclass
     * have not run yet when these hooks fire; a subclass field set with "= value" is still null or
     * zero here and is assigned afterwards.
     */
    private void init(Context context) {
        iniCreate(context);
        inflate(context, getLayoutId(), this);
        iniView();
        initListener();
        iniData();
    }

    protected abstract int getLayoutId();

    public void iniCreate(Context context) {
    }

    public void iniView() {
    }

    protected void initListener() {
    }

    public void iniData() {
    }

    protected OnAppListener.OnViewChangeListener getListener() {
        Context context = getContext();
        // Walks down the wrapper chain, for example a theme wrapper around the activity, until a
        // context implements the listener or the context is no longer a wrapper.
        while (!(context instanceof OnAppListener.OnViewChangeListener) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof OnAppListener.OnViewChangeListener) {
            return (OnAppListener.OnViewChangeListener) context;
        }
        // Falls back to a listener that does nothing, so callers can report changes without
        // checking for null.
        return (code, values) -> {
        };
    }
}
