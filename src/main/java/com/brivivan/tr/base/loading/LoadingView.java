/*
 * Modal "loading" dialog shown while a request runs; back closes it, a touch outside does not.
 */
package com.brivivan.tr.base.loading;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.brivivan.tr.R;

public class LoadingView extends AppCompatDialog {

    public LoadingView(Context context) {
        super(context, R.style.base_loading);
        setContentView(R.layout.base_loading);
        setCanceledOnTouchOutside(false);
    }
}
