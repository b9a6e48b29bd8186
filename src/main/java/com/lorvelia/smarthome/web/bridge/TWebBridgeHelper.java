/*
 * Connects a WebView's JavaScript to native handlers. configWebView turns on JavaScript and
 * exposes a WebBridgeApi to the page as the object "smarthome". Its invoke method parses a JSON
 * message and runs the handler that TWebMethodFactory returns for the message type. The helper and
 * the bridge share one factory, so handlers cached through getWebMethod are the same instances
 * invoke uses.
 */
package com.lorvelia.smarthome.web.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lorvelia.smarthome.util.common.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TWebBridgeHelper {

    private TWebMethodFactory webMethodFactory = new TWebMethodFactory();
    public String custom;
    public WebBridgeApi webridgeapi;

    /**
     * The cast is unchecked and the caller chooses T, so a wrong T shows up as a
     * ClassCastException where the result is assigned. An unknown type gives null.
     */
    public <T extends TWebMethod> T getWebMethod(int type) {
        return (T) webMethodFactory.getWebMethod(type);
    }

    public void configWebView(final Context context, WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        // Reassigned on every configWebView call, so the field holds the bridge of the view
        // configured last.
        webridgeapi = new WebBridgeApi(context, webMethodFactory);
        webView.addJavascriptInterface(webridgeapi, "smarthome");
        String userAgentString = System.getProperty("http.agent");
        webView.getSettings().setUserAgentString(userAgentString);
    }

    /**
     * Web交互
     */
    public class WebBridgeApi {

        private Handler handler = new Handler(Looper.getMainLooper());

        private Context context;

        private TWebMethodFactory webMethodFactory;

        public WebBridgeApi(Context context, TWebMethodFactory factory) {
            webMethodFactory = factory;
            this.context = context;
        }

        public int currentpicnumber;

        public int getCurrentpicnumber() {
            return currentpicnumber;
        }

        public void setCurrentpicnumber(int currentpicnumber) {
            this.currentpicnumber = currentpicnumber;
        }

        /**
         * Expects a string such as {"type":201,"data":{...}}. Types with no handler are ignored.
         * Malformed JSON, a missing "data" object, or a JSONException thrown by execute is caught
         * and only printed. Android calls this on the WebView's JavaScript bridge thread, not the
         * main thread.
         */
        @JavascriptInterface
        public void invoke(final String data) {
            try {
                LogUtils.logInfo("osmd:"+data);
                JSONObject jData = new JSONObject(data);
                int type = jData.getInt("type");
                TWebMethod webMethod = webMethodFactory.getWebMethod(type);
                if (webMethod != null) {
                    webMethod.execute(context, jData.getJSONObject("data"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void invokes() {
            LogUtils.logInfo("osmd:invoke");
        }

    }

}
