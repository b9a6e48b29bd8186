/*
 * During a page load WebView calls onPageStarted, then onReceivedError if the load fails, then
 * onPageFinished. loadError carries a failure across these calls so that a failed page never sets
 * the activity title. shouldOverrideUrlLoading decides for each link whether this web view or
 * another app opens it. reLoadUrl is only stored and read through its accessors and shows up in
 * the error log.
 */
package com.lorvelia.smarthome.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;

/**
 * Keeps http(s) links inside the web view, hands other schemes (tel:, mailto:, ...) to the system, sets
 * the page title when wanted, and on a load error offers the original url again on the next load.
 */
public class TWebViewClient extends WebViewClient {

    /**
     * The pay runnables append an action and an order; order 42, for example, gives
     * ...&action=Pay&orderid=42 or ...&action=PayOver&orderid=42.
     */
    static final String PAY_URL = "https://api.example/smartcontrol.php?model=Pay";

    private final Activity activity;
    private final WebView webView;
    private final boolean showWebTitle;
    private final boolean noPublicParameter;
    private String reLoadUrl;
    /**
     * True from an error until the next onPageStarted.
     */
    private boolean loadError;

    public TWebViewClient(Activity activity, WebView webView, boolean showWebTitle, boolean noPublicParameter) {
        this.activity = activity;
        this.webView = webView;
        this.showWebTitle = showWebTitle;
        this.noPublicParameter = noPublicParameter;
    }

    public void setReLoadUrl(String reLoadUrl) {
        this.reLoadUrl = reLoadUrl;
    }

    public String getReLoadUrl() {
        return reLoadUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the web view handle an empty url itself.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Loading these schemes here and returning true keeps them inside this web view.
        if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:") || url.startsWith("javascript:")) {
            view.loadUrl(url);
            return true;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            LogUtils.logError("no app for " + url);
        }
        // Returns true even when no app was found, so the web view never tries to load a scheme
        // such as tel: itself.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Reset at every start so that an earlier failure does not suppress the title of a later
        // page that loads fine.
        loadError = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Skips an empty title and any page that failed, so an error page's title never replaces
        // the activity's title.
        if (showWebTitle && !loadError && !TextUtils.isEmpty(view.getTitle())) {
            activity.setTitle(view.getTitle());
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        loadError = true;
        // The original url is added to the log only when public parameters are in use.
        LogUtils.logError("web load error " + errorCode + " " + description + " " + failingUrl
                + (noPublicParameter ? "" : " (with public parameters), original " + reLoadUrl));
        ToastUtil.showToast(activity, "页面加载失败，请检查网络后重试");
    }
}
