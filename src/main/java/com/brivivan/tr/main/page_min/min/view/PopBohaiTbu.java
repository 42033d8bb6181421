/*
 * Confirmation popup behind the wallet card's 授权 (authorise) row. 确认 hides it and reports
 * onCallback(100) to the listener, which then sends the authorise request; 取消 only hides it.
 */
package com.brivivan.tr.main.page_min.min.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXPopup;
import com.brivivan.tr.tools.NoDoubleClickListener;

public class PopBohaiTbu extends BaseXPopup {
    private TextView pop_tbu_ok;
    private TextView pop_tbu_cancel;

    public PopBohaiTbu(Context context) {
        super(context, 1);
    }

    @Override
    protected void initView() {
        super.initView();
        pop_tbu_ok = findViewById(R.id.pop_tbu_ok);
        pop_tbu_cancel = findViewById(R.id.pop_tbu_cancel);
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_tbu_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
                getListener().onCallback(100);
            }
        });
        pop_tbu_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_bohai_tbu;
    }
}
