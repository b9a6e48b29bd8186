/*
 * Screen that shows a URL in a SimpleWebView. The toolbar title comes from the intent or from the
 * page, a progress bar tracks loading, and the back key steps through web history before leaving.
 * Callers launch it through start(). onCreate sets the layout first, then runs initData and then
 * initView, which loads url.
 */
package com.lorvelia.smarthome.web.simple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

public class TSimpleWebActivity extends TBaseActivity {


    public static final String INTENT_TITLE = "title";
    public static final String INTENT_URL = "url";

    ProgressBar mProgressBar;
    private String webTitle;
    public String url;
    protected SimpleWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_web);
        initData();
        initView();
    }

    @Override
    public void initData() {
        // webTitle is set only by initParam or setWebTitle; if it is still null or empty, the
        // title is left as it is.
        if (!TextUtils.isEmpty(webTitle)) {
            setTitle(webTitle);
        }

    }


    /**
     * Passes the title and URL as extras under the same keys initParam reads. No new-task flag is
     * added, so callers should pass an Activity context.
     */
    public static void start(Context context, String title, String url2) {
        Intent intent = new Intent();
        intent.setClass(context, TSimpleWebActivity.class);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_URL, url2);
        context.startActivity(intent);
    }

    @Override
    protected void initParam(Bundle bundle) {
        super.initParam(bundle);
        webTitle = bundle.getString(INTENT_TITLE);
        url = bundle.getString(INTENT_URL);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(INTENT_TITLE, webTitle);
        outState.putString(INTENT_URL, url);
    }

    @Override
    public void initView() {
        // setToolbar must run before toolbar is used here.
        setToolbar();
        toolbar.setNavigationIcon(R.mipmap.icon_nav_close);
        webView = (SimpleWebView) findViewById(R.id.webView);
        mProgressBar = (ProgressBar) findViewById(R.id.web_pb);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.canGoBack();
        // Replaces the chrome client set in SimpleWebView's constructor, so title and progress
        // updates are handled here.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title overrides any title set from the intent in initData.
                setTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgressBar != null) {
                    // At 100 the bar is hidden with INVISIBLE, which keeps its layout space. Any
                    // lower value shows the bar again and updates it.
                    if (newProgress == 100) {
                        mProgressBar.setProgress(newProgress);
                        mProgressBar.setVisibility(View.INVISIBLE);
                    } else {
                        if (mProgressBar.getVisibility() != View.VISIBLE)
                            mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // Replaces the default WebViewClient that SimpleWebView installed.
        webView.setWebViewClient(new WebErrorClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        // Loads last, after both clients are set, so the first load's callbacks reach them.
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back with web history goes back one page and consumes the key. Otherwise the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public void setWebTitle(String webTitle) {
        this.webTitle = webTitle;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Only swaps the reference; the clients and settings from initView are not applied to the new
     * view.
     */
    public void setWebView(SimpleWebView webView) {
        this.webView = webView;
    }
}
