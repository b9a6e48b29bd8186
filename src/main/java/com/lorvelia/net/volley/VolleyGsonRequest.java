/*
 * A Volley request that decodes the body as JSON, maps its status to success or error, and reports
 * to a ResponseListener. On Volley's worker thread, parseNetworkResponse reads the status from
 * errorCode, success or code, then returns a Gson-built ApiResponse for 0 or 200 and an
 * ApiVolleyError carrying the server text otherwise. Volley then calls deliverResponse or
 * deliverError, which call onSuccess or onError and then onFinish. The responseCode field carries
 * the parsed status from parsing over to deliverError.
 */
package com.lorvelia.net.volley;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley Gson请求体
 *
 * @param <T> 响应
 */
public class VolleyGsonRequest<T> extends Request<ApiResponse<T>> {
    private Gson gson;
    private ResponseListener<T> listener;
    private Map<String, String> headers;
    private Type responseType;
    private final int timeoutMs = 10000;
    private int responseCode;

    @Override
    protected Map<String, String> getParams() {
        return headers;
    }

    /**
     * 初始化请求
     *
     * @param method       请求方法
     * @param url          URL
     * @param headers      请求参数
     * @param responseType 响应类型，需要带上ApiResponse类的泛型
     * @param listener     请求响应监听器
     */

    public VolleyGsonRequest(int method, String url, Map<String, String> headers,
                             Type responseType, ResponseListener listener) {
        super(method, url, null);
        this.listener = listener;
        this.headers = headers;
        this.responseType = responseType;
        initRequest();
    }

    private void initRequest() {
        setShouldCache(false);
        // Timeout of 10 s, one retry and multiplier 1.0; Volley grows the timeout by itself times
        // the multiplier, so the retry waits 20 s.
        setRetryPolicy(new DefaultRetryPolicy(
                timeoutMs,
                1,
                1.0F));
        gson = new Gson();
    }


    @Override
    protected Response<ApiResponse<T>> parseNetworkResponse(NetworkResponse response) {

        String json;
        try {
            // Decodes with the charset from the response headers; an unsupported charset falls
            // back to the platform default.
            json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            json = new String(response.data);
        }
        if (VolleyConfig.debugEnabled)
            Log.i("osmd", "" + json);
        Response<ApiResponse<T>> result;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Same key order as the OkHttp callback (errorCode, then success, then code); a
            // missing or non-numeric status throws JSONException and becomes the parse error
            // below.
            if (!jsonObject.isNull("errorCode"))
                responseCode = jsonObject.getInt("errorCode");
            else if (!jsonObject.isNull("success"))
                responseCode = jsonObject.getInt("success");
            else
                responseCode = jsonObject.getInt("code");
            if (responseCode == 0 || responseCode == 200) {
                ApiResponse<T> apiResponse = gson.fromJson(json, responseType);
                // Records Volley's measured network time on the response before it is delivered.
                apiResponse.setResponseInfo(response.networkTimeMs);
                result = Response.success(apiResponse,
                        HttpHeaderParser.parseCacheHeaders(response));
            } else {
                // Error text comes from the first non-null of errorMsg, message, data, and there
                // is no separate 10008 branch here; the last branch reads data even when absent,
                // so a body with none of the three throws and is reported as a parse error.
                if (!jsonObject.isNull("errorMsg")) {
                    // Codes in VolleyConfig.errorCodes send the text in the relogin broadcast and
                    // deliver the error with a null text.
                    if (VolleyConfig.errorCodes.contains(responseCode)) {
                        VolleyConfig.sendReloginBroadcast(jsonObject.getString("errorMsg"));
                        result = Response.error(new ApiVolleyError(null, response));
                    } else
                        result = Response.error(new ApiVolleyError(jsonObject.getString("errorMsg"), response));
                } else if (!jsonObject.isNull("message")) {
                    if (VolleyConfig.errorCodes.contains(responseCode)) {
                        VolleyConfig.sendReloginBroadcast(jsonObject.getString("message"));
                        result = Response.error(new ApiVolleyError(null, response));
                    } else
                        result = Response.error(new ApiVolleyError(jsonObject.getString("message"), response));
                } else {
                    if (VolleyConfig.errorCodes.contains(responseCode)) {
                        VolleyConfig.sendReloginBroadcast(jsonObject.getString("data"));
                        result = Response.error(new ApiVolleyError(null, response));
                    } else
                        result = Response.error(new ApiVolleyError(jsonObject.getString("data"), response));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not a JSON object also ends here, with a fixed parse-error text as
            // the message.
            result = Response.error(new ApiVolleyError("数据解析出错了！", response));
        }


        return result;
    }

    @Override
    protected void deliverResponse(ApiResponse<T> response) {

        // With no listener, the parsed response is dropped.
        if (listener != null) {
            listener.onSuccess(response);
            listener.onFinish();
        }
    }

    @Override
    public void deliverError(VolleyError volleyError) {
        // The base class forwards to Volley's error listener, which the constructor passed as
        // null.
        super.deliverError(volleyError);

        RequestError requestError = new RequestError();

        // Server text from ApiVolleyError wins; when it is null or empty, as for relogin codes or
        // transport errors, the VolleyError's own message is used.
        String netError = volleyError instanceof ApiVolleyError ? ((ApiVolleyError) volleyError).netError : null;
        if (!TextUtils.isEmpty(netError))
            requestError.setMessage(netError);
        else
            requestError.setMessage(volleyError.getMessage());

        // The url field holds the network time as text, e.g. 350ms.
        requestError.setUrl(volleyError.getNetworkTimeMs() + "ms");

        // True only when a cache entry is attached to this request; initRequest turns caching off.
        requestError.setRetryable(getCacheEntry() != null);

        String detail = null;

        // The raw error body, decoded like a success body, goes into detail; it stays null when no
        // response arrived.
        if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            try {
                detail = new String(volleyError.networkResponse.data,
                        HttpHeaderParser.parseCharset(volleyError.networkResponse.headers));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        requestError.setDetail(detail);
        // The status parsed in parseNetworkResponse, or 0 if parsing never reached it, as after a
        // timeout.
        requestError.setCode(responseCode);

        if (listener != null) {
            listener.onError(requestError);
            listener.onFinish();
        }
    }

    @Override
    public void markDelivered() {
        super.markDelivered();
    }
}
