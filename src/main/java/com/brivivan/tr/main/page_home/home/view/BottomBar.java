package com.brivivan.tr.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivan.tr.R;

/**
 * The main screen's bottom bar: one tab for each page of MainActivity.
 */
public class BottomBar extends LinearLayout {

    public interface OnTabListener {
        void onTab(int index);
    }

    private static final int[] TABS = {R.id.tab_home, R.id.tab_prom, R.id.tab_cart, R.id.tab_min};
    private OnTabListener listener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_bottom_bar, this);
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            findViewById(TABS[i]).setOnClickListener(v -> {
                if (listener != null) listener.onTab(index);
            });
        }
    }

    public void setOnTabListener(OnTabListener listener) {
        this.listener = listener;
    }

    public void setSelect(int index) {
        for (int i = 0; i < TABS.length; i++) {
            TextView tab = findViewById(TABS[i]);
            tab.setSelected(i == index);
            tab.setTextColor(getContext().getColor(i == index ? R.color.C1 : R.color.C3));
        }
    }
}
