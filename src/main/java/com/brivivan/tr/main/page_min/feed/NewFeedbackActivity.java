/*
 * Feedback, opened from the "mine" bottom menu (反馈). Only opened (start) so far: a titled screen
 * on the shared plain layout.
 */
package com.brivivan.tr.main.page_min.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;

public class NewFeedbackActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewFeedbackActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("反馈");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_min_plain;
    }
}
