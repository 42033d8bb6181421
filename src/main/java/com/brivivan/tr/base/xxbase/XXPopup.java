/*
 * Asks before a permission request: shows why it is needed; "确定" closes the popup and runs the
 * given listener (which makes the request), "取消" only closes it.
 */
package com.brivivan.tr.base.xxbase;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivivan.tr.R;

public class XXPopup extends BaseXPopup {

    private String message;
    private View.OnClickListener onConfirm;

    public XXPopup(Context context, String message, View.OnClickListener onConfirm) {
        super(context, 2, message, onConfirm);
    }

    @Override
    public void iniCreateData(Object... datas) {
        super.iniCreateData(datas);
        message = (String) datas[0];
        onConfirm = (View.OnClickListener) datas[1];
    }

    @Override
    protected void initView() {
        super.initView();
        TextView base_xx_msg = findViewById(R.id.base_xx_msg);
        base_xx_msg.setText(message);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.base_xx_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.base_xx_ok).setOnClickListener(v -> {
            dismiss();
            onConfirm.onClick(v);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_pop_xx;
    }
}
