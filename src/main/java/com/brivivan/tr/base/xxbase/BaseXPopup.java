/*
 * Popup base (a dialog): type 2 sits in the middle of the screen, any other type at the bottom
 * across its width. The constructor keeps the context and runs initCreate(), iniCreateData(datas
 * given to the constructor), inflates getLayoutId(), then initView, initListener, initData.
 * hide() closes the popup like dismiss(). The popup reports to the listener set with
 * setOnViewChangeListener.
 */
package com.brivivan.tr.base.xxbase;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.brivivan.tr.R;
import com.brivivan.tr.tools.OnAppListener;

public abstract class BaseXPopup extends AppCompatDialog {

    protected Context context;
    private OnAppListener.OnViewChangeListener listener;

    public BaseXPopup(Context context, int type, Object... datas) {
        super(context, R.style.base_popup);
        this.context = context;
        initCreate();
        iniCreateData(datas);
        setContentView(getLayoutId());
        Window window = getWindow();
        if (type == 2) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initView();
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initCreate() {
    }

    public void iniCreateData(Object... datas) {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    @Override
    public void hide() {
        dismiss();
    }

    public void setOnViewChangeListener(OnAppListener.OnViewChangeListener listener) {
        this.listener = listener;
    }

    protected OnAppListener.OnViewChangeListener getListener() {
        if (listener != null) return listener;
        return (code, values) -> {
        };
    }

    /**
     * Whether back and a touch outside close the popup.
     */
    protected void setAutoHide(boolean autoHide) {
        setCancelable(autoHide);
        setCanceledOnTouchOutside(autoHide);
    }

    /**
     * For popups with an input: the keyboard opens with them and the content moves above it.
     */
    protected void setKeyBoard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
