/*
 * Base activity that loads a page into a WebView from the activity_base_nobar_web layout, with a
 * progress bar, a JavaScript bridge, a download listener and a TWebViewClient. onCreate sets the
 * layout, then initData appends the shared query parameters to url and sets the title, then
 * initView configures and loads the WebView, and only then creates the Handler that the progress
 * and payment methods post to. Subclasses choose through showWebTitle whether the page's own title
 * replaces the passed one. A receiver for device status broadcasts can be registered and
 * unregistered on demand.
 */
package com.lorvelia.smarthome.web;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lorvelia.net.CommonParams;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.newlist.model.UpdateBroadCastReciver;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.common.NetworkUtils;
import com.lorvelia.smarthome.web.bridge.TWebBridgeHelper;

public abstract class TBaseNoBarWebActivity extends TBaseActivity {
    public static final String INTENT_IS_DIARY = "is_diary";
    public static final String INTENT_NEED_MENU = "need_menu";
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_URL = "url";
    public static final String NO_PUBLIC_PARAMETER = "noparamater";
    public static final int TAKEPHOTO = 204;
    public static final int UPLOADPIC = 203;
    /**
     * Set at the end of onCreate, so the methods below that post to it may only be called after
     * onCreate.
     */
    private Handler handler;
    ProgressBar mProgressBar;
    /**
     * Holds the url as it came in the bundle, before initData appends the shared parameters;
     * TWebViewClient gets it as the reload address.
     */
    private String mReLoadUrl;
    public boolean nopublicparamater;
    ProgressDialog progressDialog;

    /**
     * Non-null only while a receiver registered by registerBroadcast is active.
     */
    UpdateBroadCastReciver updateBroadCastReciver;
    public String url;
    protected TWebBridgeHelper webBridgeHelper;
    String webTitle;
    protected WebView webView;

    /**
     * Chrome client that sets the page title from the loaded page, drives mProgressBar and shows
     * JavaScript alerts as native dialogs.
     */
    class NoBarWebChromeClient extends WebChromeClient {
        NoBarWebChromeClient() {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // When showWebTitle is true the page's title is used and an empty one falls back to
            // webTitle; for example, a page titled "Scenes" shows "Scenes" and an untitled page
            // shows webTitle. When it is false, webTitle is shown whatever the page says.
            if (TBaseNoBarWebActivity.this.showWebTitle()) {
                if (TextUtils.isEmpty(title)) {
                    TBaseNoBarWebActivity.this.setPageTitle(TBaseNoBarWebActivity.this.webTitle);
                } else {
                    TBaseNoBarWebActivity.this.setPageTitle(title);
                }
            } else {
                TBaseNoBarWebActivity.this.setPageTitle(TBaseNoBarWebActivity.this.webTitle);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (TBaseNoBarWebActivity.this.mProgressBar != null) {
                // At 100 the bar is hidden with INVISIBLE, so it keeps its layout space. Below
                // 100 it is made VISIBLE and updated.
                if (newProgress == 100) {
                    TBaseNoBarWebActivity.this.mProgressBar.setProgress(newProgress);
                    TBaseNoBarWebActivity.this.mProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (TBaseNoBarWebActivity.this.mProgressBar.getVisibility() != View.VISIBLE) {
                        TBaseNoBarWebActivity.this.mProgressBar.setVisibility(View.VISIBLE);
                    }
                    TBaseNoBarWebActivity.this.mProgressBar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning true tells the WebView the alert is handled here; the dialog cannot be
            // cancelled, so it closes only through the confirm button, whose listener is given the
            // JsResult.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle("提示").setMessage(message).setPositiveButton("确定", new NoBarAlertConfirmListener(this,result));
            AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
            return true;
        }
    }

    /**
     * Decides in onReceivedTitle whether the page's own title may replace webTitle, and is also
     * handed to TWebViewClient.
     */
    public abstract boolean showWebTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        initData();
        initView();
        this.handler = new Handler();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public int getLayoutResId() {
        return R.layout.activity_base_nobar_web;
    }

    @Override
    public void initData() {
        // Unless the intent carries the noparamater extra, CommonParams.toQueryString() is
        // appended after "&" when url already has a query and after "?" otherwise; for example,
        // "a/b?x=1" becomes "a/b?x=1&" plus the parameters. url must be non-null here, since
        // contains is called on it.
        if (!getIntent().hasExtra("noparamater")) {
            if (this.url.contains("?")) {
                this.url += "&" + CommonParams.toQueryString();
            } else {
                this.url += "?" + CommonParams.toQueryString();
            }
        }
        if (!TextUtils.isEmpty(this.webTitle)) {
            setPageTitle(this.webTitle);
        }
    }

    @Override
    protected void initParam(Bundle bundle) {
        super.initParam(bundle);
        // title and url are read under the same keys that onSaveInstanceState writes.
        this.webTitle = bundle.getString("title");
        this.url = bundle.getString("url");
        this.mReLoadUrl = bundle.getString("url");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // url is saved as it stands, already carrying any parameters initData appended.
        outState.putString("title", this.webTitle);
        outState.putString("url", this.url);
    }

    @Override
    public void initView() {
        this.webView = (WebView) findView(R.id.web_content);
        this.mProgressBar = (ProgressBar) findView(R.id.web_pb);
        // A max of 100 matches the 0 to 100 range that onProgressChanged receives.
        this.mProgressBar.setMax(100);
        this.webBridgeHelper = new TWebBridgeHelper();
        // The bridge is configured before the clients and settings below and before the first
        // loadUrl.
        this.webBridgeHelper.configWebView(this, this.webView);
        // When NetworkUtils.getNetworkType returns 0, the WebView uses mode 1,
        // LOAD_CACHE_ELSE_NETWORK, so cached copies are preferred; otherwise it uses mode -1,
        // LOAD_DEFAULT.
        if (NetworkUtils.getNetworkType(context) == 0) {
            this.webView.getSettings().setCacheMode(1);
        } else {
            this.webView.getSettings().setCacheMode(-1);
        }
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.canGoBack();
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        
        /***
         *
         * 下载
         */
        this.webView.setDownloadListener(new NoBarDownloadListener(this));
        /***
         *
         * 更新进度
         */
        this.webView.setWebChromeClient(new NoBarWebChromeClient());
        LogUtils.logInfo("osmd:============================" + this.url);
        // The client is told whether page titles are shown and whether the intent asked for no
        // shared parameters, and is given the raw url for reloading.
        TWebViewClient webClient = new TWebViewClient(this, this.webView, showWebTitle(), getIntent().hasExtra("noparamater"));
        webClient.setReLoadUrl(this.mReLoadUrl);
        this.webView.setWebViewClient(webClient);
        // The dialog is built once here with its loading message and is not shown yet.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("加载中...");
        // Loading last means the bridge, clients and settings above are all in place for the first
        // page.
        this.webView.loadUrl(this.url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through page history. The activity handles it only
        // when there is no history.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public String getWebTitle() {
        return this.webTitle;
    }

    public void setWebTitle(String webTitle) {
        this.webTitle = webTitle;
    }

    public WebView getWebView() {
        return this.webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void dismissProgressDialog() {
        // Posting to handler runs the runnable on the thread that created it in onCreate, the main
        // thread, from whichever thread this is called.
        this.handler.post(new NoBarDismissProgressRunnable(this));
    }

    public void showProgressDialog() {
        this.handler.post(new NoBarShowProgressRunnable(this));
    }

    public void jumpToPayWebView(int orderID) {
        // The order id is passed on unchanged to the runnable, which runs later on the main
        // thread.
        this.handler.post(new NoBarJumpToPayRunnable(this, orderID));
    }

    public void showPayOverWebView(int orderID) {
        this.handler.post(new NoBarShowPayOverRunnable(this, orderID));
    }

    public void registerBroadcast() {
        // The null check stops a second call from registering a second receiver; the receiver
        // listens for the devicestatuschange action and is built with a NoBarDeviceStatusCallback
        // for this activity.
        if (this.updateBroadCastReciver == null) {
            this.updateBroadCastReciver = new UpdateBroadCastReciver(new NoBarDeviceStatusCallback(this));
            IntentFilter filter = new IntentFilter("devicestatuschange");
            registerReceiver(this.updateBroadCastReciver, filter);
        }
    }

    public void unRigisterBroadCast() {
        // Clearing the field after unregistering makes a repeated call do nothing and lets
        // registerBroadcast register again.
        if (this.updateBroadCastReciver != null) {
            unregisterReceiver(this.updateBroadCastReciver);
            this.updateBroadCastReciver = null;
        }
    }
}
