/*
 * Exposes back, open and close actions to page JavaScript through the JavascriptInterface
 * annotation. The bridge calls these methods off the UI thread, so each one posts its work to the
 * WebView's UI thread before it touches the activity or the WebView. The activity and WebView
 * passed to the constructor are the only state, and all three actions share them.
 */
package com.brivivan.tr.web.intjs;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brivivan.tr.R;
import com.brivivan.tr.web.CommonWebActivity;
import com.brivivan.tr.web.base.BaseWebActivity;

public class BackJsApp {
    private BaseWebActivity activity;
    private WebView webView;
    private static final String TAG = "JsObject";

    public BackJsApp(BaseWebActivity webActivity, WebView webView) {
        this.activity = webActivity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void goBack() { //返回上个页面
        Log.i(TAG, "goBack:");
        webView.post(new Runnable() {
            @Override
            public void run() {
                // A main activity always finishes, even when web history exists. Otherwise the
                // WebView steps back through its history, and the activity finishes only once
                // there is no history left.
                if (activity.isMain()) {
                    activity.finish();
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    activity.finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void openNewUrl(String url) { //打开新页面
        Log.i(TAG, "goBack:");
        webView.post(new Runnable() {
            @Override
            public void run() {
                // The URL comes from JavaScript as given and opens in a new CommonWebActivity
                // titled with the app name.
                CommonWebActivity.start(activity, activity.getString(R.string.app_name), url);
            }
        });
    }

    @JavascriptInterface
    public void close() { // 关闭当前页面
        Log.i(TAG, "goBack:");
        webView.post(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

}
