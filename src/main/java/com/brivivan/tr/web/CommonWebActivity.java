/*
 * Opens a web screen for a url, titled with the given title or, when that is empty, with the title
 * the loaded page reports.
 */
package com.brivivan.tr.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brivivan.tr.web.base.BaseWebActivity;

/**
 * In-app browser: shows title (or, when empty, the page's own title) and loads url.
 */
public class CommonWebActivity extends BaseWebActivity {

    public static void start(Context context, String url) {
        // An empty title makes the page's own title show once it arrives.
        start(context, "", url);
    }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    private String title;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        setTitleText(title);
    }

    @Override
    protected void initView() {
        super.initView();
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The page's title is used only when no title came in the intent; a null extra
                // counts as empty here too.
                if (TextUtils.isEmpty(title)) {
                    setTitleText(pageTitle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadUrl(getIntent().getStringExtra("url"));
    }
}
