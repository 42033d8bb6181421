/*
 * Bottom popup that builds one centered 48dp text row per label when its view is set up, colouring
 * the row equal to the current value C1 and the rest C2. A row tap reports its label to the
 * popup's listener and hides; clear reports without a value, and cancel only hides. The labels and
 * the current value are the first and second constructor objects.
 */
package com.brivivan.tr.module.order.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXPopup;
import com.brivivan.tr.base.xxbase.event.EventCode;
import com.brivivan.tr.tools.DisplayUtil;
import com.brivivan.tr.tools.NoDoubleClickListener;

import java.util.List;

/**
 * Bottom list of choices with the current one marked. Picking a row calls back
 * POP_BLIST (12122) with its label, the clear button POP_BLIST_CLEAR (12123).
 */
public class ButListPop extends BaseXPopup {

    private List<String> vlist;
    private String current;

    public ButListPop(Context context, Object... objects) {
        super(context, 1, objects);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        vlist = (List<String>) objects[0];
        // current may be null; equals on each label then yields false and no row is marked.
        current = (String) objects[1];
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout ll_list = findViewById(R.id.ll_list);
        // vlist must not be null here; an empty list leaves only the clear and cancel buttons.
        for (String label : vlist) {
            TextView row = new TextView(getContext());
            row.setText(label);
            row.setGravity(Gravity.CENTER);
            // dip2px turns the 48dp row height into pixels for the screen's density.
            row.setHeight(DisplayUtil.dip2px(getContext(), 48));
            row.setTextColor(getContext().getResources().getColor(label.equals(current) ? R.color.C1 : R.color.C2));
            row.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // getListener() is called without a null check, so a listener must be set
                    // before any row is tapped.
                    getListener().onCallback(EventCode.POP_BLIST, label);
                    hide();
                }
            });
            ll_list.addView(row);
        }
        findViewById(R.id.tv_btn_clear).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Clear sends its code with no label, so the receiver has to tell the two codes
                // apart instead of expecting a value.
                getListener().onCallback(EventCode.POP_BLIST_CLEAR);
                hide();
            }
        });
        findViewById(R.id.tv_btn_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_but_list;
    }
}
