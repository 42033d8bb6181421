/*
 * Contact row whose min_kf_tel view opens a new MinKefuPop on each tap, but only when
 * UserTool.isUserMsg returns true. The three text views are looked up in iniView, which must run
 * before initListener because the listener is set on min_kf_tel.
 */
package com.brivivan.tr.main.page_min.min.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.main.page_min.min.pop.MinKefuPop;
import com.brivivan.tr.manage.UserTool;
import com.brivivan.tr.tools.NoDoubleClickListener;

public class MinKfuView extends BaseXViewGroup {
    private TextView min_kf_tel;    //客服
    private TextView min_kf_phone;     //客服电话
    private TextView min_kf_name;

    public MinKfuView(Context context) {
        super(context);
    }

    public MinKfuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinKfuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinKfuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void iniView() {
        super.iniView();
        min_kf_tel = findViewById(R.id.min_kf_tel);
        min_kf_phone = findViewById(R.id.min_kf_phone);
        min_kf_name = findViewById(R.id.min_kf_name);
    }

    @Override
    protected void initListener() {
        super.initListener();
        min_kf_tel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // When isUserMsg returns false, the tap does nothing. A new popup is built for
                // every tap, so its number text always reflects the user data at that moment.
                if (UserTool.isUserMsg()) {
                    new MinKefuPop(getContext()).show();
                }

            }
        });

    }





    public void setPhone(){
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_min_kf;
    }
}
