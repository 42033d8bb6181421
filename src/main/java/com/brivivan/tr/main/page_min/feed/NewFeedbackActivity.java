/*
 * Feedback, opened from the "mine" bottom menu (反馈). Only opened (start): a titled screen
 * on the shared plain layout.
 */
package com.brivivan.tr.main.page_min.feed;

import android.content.Context;
import android.content.Intent;

import com.brivivan.tr.base.xxbase.PlainActivity;

public class NewFeedbackActivity extends PlainActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewFeedbackActivity.class));
    }

    public NewFeedbackActivity() {
        super("反馈");
    }
}
