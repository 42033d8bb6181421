/*
 * Stand-in replacement for the com.enjoy.xbase library's DefaultLoadView, written from the app's
 * callers: a cover over the content that shows a spinner while loading, a "load failed, tap to
 * retry" text (tapping calls ILoadRefresh.onRefresh), and is gone once the data is shown.
 */
package com.enjoy.xbase.ui.load;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DefaultLoadView extends FrameLayout {

    private final ProgressBar progress;
    private final TextView failText;
    private ILoadRefresh loadRefresh;

    public DefaultLoadView(Context context) {
        this(context, null);
    }

    public DefaultLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        failText = new TextView(context);
        failText.setText("加载失败，点击重试");
        failText.setTextColor(Color.DKGRAY);
        failText.setPadding(40, 40, 40, 40);
        failText.setVisibility(GONE);
        failText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadRefresh != null) loadRefresh.onRefresh();
            }
        });
        addView(failText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLoadRefresh(ILoadRefresh loadRefresh) {
        this.loadRefresh = loadRefresh;
    }

    public void showLoad() {
        setVisibility(VISIBLE);
        progress.setVisibility(VISIBLE);
        failText.setVisibility(GONE);
    }

    public void showData() {
        setVisibility(GONE);
    }

    public void showFaill() {
        setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        failText.setVisibility(VISIBLE);
    }
}
