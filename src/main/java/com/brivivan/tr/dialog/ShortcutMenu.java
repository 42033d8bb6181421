/*
 * The quick-navigation menu behind a title bar's "more" button: home, messages, cart and the
 * personal centre. It shows at the top right and closes after a choice or a tap outside.
 */
package com.brivivan.tr.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import com.brivivan.tr.R;
import com.brivivan.tr.main.MainActivity;
import com.brivivan.tr.main.page_min.msg.MsgActivity;

public class ShortcutMenu extends Dialog implements View.OnClickListener {

    private final Activity activity;

    public ShortcutMenu(Activity activity) {
        super(activity, R.style.dialog_common_down);
        this.activity = activity;
        setContentView(R.layout.dialog_shortcut_menu);
        setCanceledOnTouchOutside(true);
        if (getWindow() != null) getWindow().setGravity(Gravity.TOP | Gravity.END);
        findViewById(R.id.sm_home).setOnClickListener(this);
        findViewById(R.id.sm_msg).setOnClickListener(this);
        findViewById(R.id.sm_cart).setOnClickListener(this);
        findViewById(R.id.sm_min).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();
        if (id == R.id.sm_home) {
            MainActivity.start(activity, 0);
        } else if (id == R.id.sm_msg) {
            MsgActivity.start(activity);
        } else if (id == R.id.sm_cart) {
            MainActivity.start(activity, 2);
        } else if (id == R.id.sm_min) {
            MainActivity.start(activity, 3);
        }
    }
}
