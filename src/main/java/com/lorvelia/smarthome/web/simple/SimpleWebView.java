/*
 * WebView set up in the inflation constructor. It gets default chrome and view clients so pages
 * load inside the view, built-in zoom, a wide viewport that fits the page to the screen, and no
 * scrollbars.
 */
package com.lorvelia.smarthome.web.simple;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SimpleWebView extends WebView {
    public SimpleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setWebChromeClient(new WebChromeClient());
        this.setWebViewClient(new WebViewClient());
        this.getSettings().setBuiltInZoomControls(true);
        this.getSettings().setUseWideViewPort(true);
        this.getSettings().setLoadWithOverviewMode(true);
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
    }
}
