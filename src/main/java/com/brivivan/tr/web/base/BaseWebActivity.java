package com.brivivan.tr.web.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivivan.tr.R;
import com.brivivan.tr.base.xxbase.BaseXActivity;
import com.brivivan.tr.web.intjs.BackJsApp;
import com.brivivan.tr.web.tools.WebTools;

/**
 * A screen around one WebView: links that WebTools.filterUrl handles natively open app screens, the
 * rest load in place; the page reaches the screen through the JS bridge BackJsApp ("android").
 */
public abstract class BaseWebActivity extends BaseXActivity {

    protected WebView web_view;

    /**
     * True for a page that is the app's root page: its JS goBack closes the screen.
     */
    public boolean isMain() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        super.initView();
        web_view = findViewById(R.id.web_view);
        WebTools.initBaseWeb(web_view);
        web_view.addJavascriptInterface(new BackJsApp(this, web_view), "android");
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return WebTools.filterUrl(BaseWebActivity.this, url) != 0;
            }
        });
    }

    protected void loadUrl(String url) {
        web_view.loadUrl(WebTools.getTimeUrl(url));
    }

    @Override
    public void onBackPressed() {
        if (!isMain() && web_view.canGoBack()) {
            web_view.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        web_view.destroy();
        super.onDestroy();
    }
}
