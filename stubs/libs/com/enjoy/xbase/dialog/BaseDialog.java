/*
 * Stand-in replacement for the com.enjoy.xbase library's BaseDialog, written from the app's
 * callers: a themed dialog that on creation shows getLayoutId(), then runs initWidget() and
 * initData().
 */
package com.enjoy.xbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initWidget();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initWidget();
}
