/*
 * One asynchronous HTTP call sent through the shared OkHttp client and reported back through a
 * ResponseListener. A constructor builds the okhttp Request up front, and execute() creates the
 * handler and Gson, then enqueues the call. OkHttpCallback fills responseCode and posts Messages
 * to the handler, which ResponseHandler turns into listener calls; the package-private fields are
 * the state these three classes share.
 */
package com.lorvelia.net.okhttp;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.lorvelia.net.NetConfig;
import com.lorvelia.net.Request2;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.net.UrlBuilder;
import com.lorvelia.net.upload.Part;
import com.lorvelia.net.volley.VolleyConfig;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpRequest extends UrlBuilder implements Request2 {
    /**
     * Built by initHandler through ResponseHandler's implicit no-argument Handler constructor, so
     * messages are handled on the Looper of the thread that called execute().
     */
    Handler handler;
    ResponseListener listener;
    private final int timeoutMs = 10000;
    Type responseType;
    Gson gson;
    int networkErrorCode = 10000;
    int responseCode;

    Request request;

    @Override
    public void execute() {
        // Handler and gson must exist before enqueue, because the callback can run on OkHttp's
        // thread at any moment after it.
        initHandler();
        OkHttpClient client = OkHttpClientHolder.getClient();
        gson = new Gson();
        client.newCall(request).enqueue(new OkHttpCallback(this));
    }

    public OkHttpRequest(String url, int method, Map<String, String> headers, Type responseType, ResponseListener listener) {
        super();
        this.listener = listener;
        this.responseType = responseType;
        // The int method becomes text, so 0 selects GET and any other value selects POST; the map
        // is sent as query or form parameters, not as HTTP headers.
        request = OkHttpRequestBuilder.buildRequest(method + "", url, headers);
    }

    public OkHttpRequest(int method, Map<String, String> headers, Type responseType, ResponseListener listener) {
        super();
        this.listener = listener;
        this.responseType = responseType;
        if (VolleyConfig.debugEnabled)
            Log.i("osmd", "-----------------" + NetConfig.baseUrl);
        request = OkHttpRequestBuilder.buildRequest(method + "", NetConfig.baseUrl, headers);

    }

    public OkHttpRequest(String url, List<Part> parts, ResponseListener listener, Type responseType) {
        super();
        this.listener = listener;
        this.responseType = responseType;
        request = OkHttpRequestBuilder.buildJsonRequest(url, parts);
    }


    //网络失败
    final void onNetworkError(IOException e) {
        if (handler == null)
            initHandler();
        if (handler != null) {
            Message msg = handler.obtainMessage();
            RequestError requestError = new RequestError();
            requestError.setCode(networkErrorCode);
            requestError.setMessage("网络无法连接");
            msg.what = networkErrorCode;
            msg.obj = requestError;
            handler.sendMessage(msg);
        }
    }

    final void initHandler() {
        handler = new ResponseHandler(this);
    }
}
