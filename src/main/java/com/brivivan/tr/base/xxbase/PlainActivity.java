package com.brivivan.tr.base.xxbase;

import android.os.Bundle;

import com.brivivan.tr.R;

/**
 * The plainest screen that opens: the top bar with its title over an empty page.
 */
public abstract class PlainActivity extends BaseXActivity {

    private final String title;

    protected PlainActivity(String title) {
        this.title = title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_min_plain;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText(title);
    }
}
