/*
 * WebViewClient bound to the web activity whose error callback has an empty body, so page load
 * errors start no action here.
 */
package com.lorvelia.smarthome.web.simple;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebErrorClient extends WebViewClient {

    final TSimpleWebActivity activity;

    WebErrorClient(TSimpleWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    }

}
