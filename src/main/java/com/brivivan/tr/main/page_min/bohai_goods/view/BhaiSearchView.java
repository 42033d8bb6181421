/*
 * Shows a search bar whose confirm button hides the keyboard and reports the trimmed text to the
 * view's listener as type 101. The Bohai screens handle that type by reloading their goods list
 * with the keyword.
 */
package com.brivivan.tr.main.page_min.bohai_goods.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXViewGroup;
import com.brivivan.tr.tools.KeyBoardUtils;
import com.brivivan.tr.tools.NoDoubleClickListener;

public class BhaiSearchView extends BaseXViewGroup {
    private EditText view_zos_edt;
    private TextView view_zos_ok;

    public BhaiSearchView(Context context) {
        super(context);
    }

    public BhaiSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BhaiSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BhaiSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_bhai_search;
    }

    @Override
    public void iniView() {
        super.iniView();
        // initListener dereferences these views, so it must run after iniView.
        view_zos_edt = findViewById(R.id.view_zos_edt);
        view_zos_ok = findViewById(R.id.view_zos_ok);
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_zos_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Closes the keyboard before the callback, so it is down when the list reloads.
                KeyBoardUtils.hideSoftKeyboard(getContext(), view_zos_edt);
                String keyword = view_zos_edt.getText().toString().trim();
                // Blank input such as "   " trims to "", which the list then sends as the name
                // filter, the same as its unfiltered first load.
                keyword = TextUtils.isEmpty(keyword) ? "" : keyword;
                getListener().onCallback(101, keyword);
            }
        });
    }
}
