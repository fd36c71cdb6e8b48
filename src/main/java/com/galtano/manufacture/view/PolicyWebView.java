/*
 * A WebView that has JavaScript enabled from construction and reports each finished page load to
 * one listener.
 */
package com.galtano.manufacture.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** WebView for the policy pages: JavaScript on (the pages take values through their functions), page-finished callback. */
public class PolicyWebView extends WebView {

    public interface OnPageFinishedListener {
        void onPageFinished(String url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public PolicyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setOnPageFinishedListener(OnPageFinishedListener listener) {
        // Each call installs a new WebViewClient, so only the latest listener is notified. Other
        // navigation follows WebViewClient defaults, which load links inside this view.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onPageFinished(url);
            }
        });
    }
}
