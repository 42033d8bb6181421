/*
 * Connects the four buttons of LoginBindActivity to its onViewClicked handler and removes that
 * wiring again on unbind. Each view is looked up as required in the given root view. Every click
 * goes through a DebouncingOnClickListener, so rapid repeated taps become a single call.
 */
package com.brivivan.tr.main.page_min.bind_wx;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivan.tr.R;

public class LoginBindActivity_ViewBinding implements Unbinder {
    private LoginBindActivity target;

    private View loginView;
    private View forgetView;
    private View registerView;
    private View closeView;

    public LoginBindActivity_ViewBinding(LoginBindActivity target) {
        // Uses the activity window's decor view as the root to search, so all four ids must be
        // present in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public LoginBindActivity_ViewBinding(final LoginBindActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing; the description string names the handler
        // method that needed the view.
        loginView = Utils.findRequiredView(source, R.id.tv_btn_login, "method 'onViewClicked'");
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        forgetView = Utils.findRequiredView(source, R.id.tv_btn_forgetpsd, "method 'onViewClicked'");
        forgetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        registerView = Utils.findRequiredView(source, R.id.tv_btn_register, "method 'onViewClicked'");
        registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        closeView = Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onViewClicked'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LoginBindActivity target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners and dropping the view references means the bindings no longer
        // keep the activity or its views reachable after unbind.
        loginView.setOnClickListener(null);
        loginView = null;
        forgetView.setOnClickListener(null);
        forgetView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
