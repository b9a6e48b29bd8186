/*
 * Base activity that loads a page into a WebView from the activity_base_web layout, with a
 * progress bar, a JavaScript bridge, a download listener and a TWebViewClient. In onCreate,
 * initData first appends the shared query parameters to url and sets the title, then initView
 * configures and loads the WebView, and only then is the Handler created that the progress and
 * payment methods post to. Subclasses say through showWebTitle whether the page's own title
 * replaces the passed one, and may register a receiver for device status broadcasts.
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

public abstract class TBaseWebActivity extends TBaseActivity {
    public static final String INTENT_IS_DIARY = "is_diary";
    public static final String INTENT_NEED_MENU = "need_menu";
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_URL = "url";
    public static final String NO_PUBLIC_PARAMETER = "noparamater";
    public static final int TAKEPHOTO = 204;
    public static final int UPLOADPIC = 203;
    /**
     * Created at the end of onCreate; the posting methods below need it and so may only run after
     * onCreate.
     */
    private Handler handler;
    ProgressBar mProgressBar;
    /**
     * Keeps the bundle's url without the shared parameters that initData adds; it is handed to
     * TWebViewClient as the address to reload.
     */
    private String mReLoadUrl;
    public boolean nopublicparamater;
    ProgressDialog progressDialog;

    /**
     * Holds the registered receiver, and is null when none is registered.
     */
    UpdateBroadCastReciver updateBroadCastReciver;
    public String url;
    protected TWebBridgeHelper webBridgeHelper;
    String webTitle;
    protected WebView webView;

    /**
     * Chrome client that keeps the page title, the progress bar and JavaScript alerts in step with
     * the loaded page.
     */
    class BaseWebChromeClient extends WebChromeClient {
        BaseWebChromeClient() {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // With showWebTitle true, a non-empty page title wins and an empty one falls back to
            // webTitle; with it false, webTitle is always used. For example, an untitled page
            // under a true setting still shows webTitle.
            if (TBaseWebActivity.this.showWebTitle()) {
                if (TextUtils.isEmpty(title)) {
                    TBaseWebActivity.this.setPageTitle(TBaseWebActivity.this.webTitle);
                } else {
                    TBaseWebActivity.this.setPageTitle(title);
                }
            } else {
                TBaseWebActivity.this.setPageTitle(TBaseWebActivity.this.webTitle);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (TBaseWebActivity.this.mProgressBar != null) {
                // At 100 the bar becomes INVISIBLE and keeps its space. Below 100 it is made
                // VISIBLE and then updated.
                if (newProgress == 100) {
                    TBaseWebActivity.this.mProgressBar.setProgress(newProgress);
                    TBaseWebActivity.this.mProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (TBaseWebActivity.this.mProgressBar.getVisibility() != View.VISIBLE) {
                        TBaseWebActivity.this.mProgressBar.setVisibility(View.VISIBLE);
                    }
                    TBaseWebActivity.this.mProgressBar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The alert is shown natively and true is returned so the WebView shows none of its
            // own; the dialog cannot be cancelled, so it closes only through the confirm button,
            // whose listener is given the JsResult.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle("提示").setMessage(message).setPositiveButton("确定", new WebAlertConfirmListener(this,result));
            AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
            return true;
        }
    }

    /**
     * Read by the chrome client for every received title and passed to TWebViewClient in initView.
     */
    public abstract boolean showWebTitle();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The steps run in order: layout, then initData to finish url, then initView to load it,
        // then the Handler.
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
        return R.layout.activity_base_web;
    }

    @Override
    public void initData() {
        // Without the noparamater extra, the shared parameters are added with "&" if url already
        // has a "?" and with "?" if not; for example, "p/q" becomes "p/q?" plus the parameters.
        // contains is called on url, so it must already be set.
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
        // These keys match the ones onSaveInstanceState writes, and mReLoadUrl keeps url exactly
        // as it is in the bundle.
        this.webTitle = bundle.getString("title");
        this.url = bundle.getString("url");
        this.mReLoadUrl = bundle.getString("url");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The stored url includes any parameters already appended by initData.
        outState.putString("title", this.webTitle);
        outState.putString("url", this.url);
    }

    @Override
    public void initView() {
        this.webView = (WebView) findView(R.id.web_content);
        this.mProgressBar = (ProgressBar) findView(R.id.web_pb);
        // Matches the 0 to 100 progress values given to onProgressChanged.
        this.mProgressBar.setMax(100);
        this.webBridgeHelper = new TWebBridgeHelper();
        // The bridge is configured first, before the settings, the clients and the first page
        // load.
        this.webBridgeHelper.configWebView(this, this.webView);
        // A network type of 0 from NetworkUtils selects mode 1, LOAD_CACHE_ELSE_NETWORK, which
        // prefers cached copies; any other type selects mode -1, LOAD_DEFAULT.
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
         * 下载相关
         */
        this.webView.setDownloadListener(new WebDownloadListener(this));
        this.webView.setWebChromeClient(new BaseWebChromeClient());
        LogUtils.logInfo("osmd:============================" + this.url);
        // The client receives whether page titles are shown, whether the intent asked for no
        // shared parameters, and the raw url for reloading.
        TWebViewClient webClient = new TWebViewClient(this, this.webView, showWebTitle(), getIntent().hasExtra("noparamater"));
        webClient.setReLoadUrl(this.mReLoadUrl);
        this.webView.setWebViewClient(webClient);
        // Built once with its loading message; it is not shown here.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("加载中...");
        // The page is loaded last, once everything above is configured.
        this.webView.loadUrl(this.url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks back through page history first. Only with no history does the
        // activity handle it.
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
        // The runnable runs on the main thread, where handler was made, whatever thread this is
        // called from.
        this.handler.post(new WebDismissProgressRunnable(this));
    }

    public void showProgressDialog() {
        this.handler.post(new WebShowProgressRunnable(this));
    }

    public void jumpToPayWebView(int orderID) {
        // The order id is handed unchanged to the runnable, which runs later on the main thread.
        this.handler.post(new WebJumpToPayRunnable(this, orderID));
    }

    public void showPayOverWebView(int orderID) {
        this.handler.post(new WebShowPayOverRunnable(this, orderID));
    }

    public void registerBroadcast() {
        // Only the first call registers; the receiver listens for devicestatuschange and is built
        // with a WebDeviceStatusCallback for this activity.
        if (this.updateBroadCastReciver == null) {
            this.updateBroadCastReciver = new UpdateBroadCastReciver(new WebDeviceStatusCallback(this));
            IntentFilter filter = new IntentFilter("devicestatuschange");
            registerReceiver(this.updateBroadCastReciver, filter);
        }
    }

    public void unRigisterBroadCast() {
        // The field is reset to null after unregistering, so a second call does nothing and
        // registerBroadcast can register again.
        if (this.updateBroadCastReciver != null) {
            unregisterReceiver(this.updateBroadCastReciver);
            this.updateBroadCastReciver = null;
        }
    }
}
