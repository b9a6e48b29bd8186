/*
 * Turns each OkHttp result for one OkHttpRequest into a Message on that request's handler, which
 * ResponseHandler then hands to the listener. Transport failures go to the request's
 * onNetworkError. Otherwise the body is read as JSON and its status is taken from errorCode,
 * success or code. A status of 0 or 200 is parsed with the request's Gson into its responseType
 * and posted with what 0. Any other status is posted as a RequestError whose what equals the
 * status, some of them also firing a relogin broadcast through VolleyConfig; an empty body posts
 * code 122, and any parsing failure posts code 121.
 */
package com.lorvelia.net.okhttp;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.volley.VolleyConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class OkHttpCallback implements Callback {

    /**
     * Owner of the handler, gson, responseType and responseCode that this callback reads and
     * writes; execute() sets handler and gson before the call is enqueued.
     */
    final OkHttpRequest request;

    OkHttpCallback(OkHttpRequest request) {

        this.request = request;

    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Hands the failure back to the request, which posts networkErrorCode (10000 by default)
        // with a fixed message.
        request.onNetworkError(e);
    }


    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() != -1) {
            // string() reads the whole body into memory; an IOException thrown here leaves
            // onResponse without posting any message.
            String json = response.body().string();

            // An empty body posts code 122 instead of being parsed, so the listener still gets
            // onError and onFinish.
            if (TextUtils.isEmpty(json)) {
                if (request.handler == null) {
                    request.initHandler();
                }
                if (request.handler != null) {
                    RequestError requestError = new RequestError();
                    requestError.setMessage("网络连接出错！");
                    requestError.setCode(122);
                    Message msg = request.handler.obtainMessage();
                    msg.what = 122;
                    msg.obj = requestError;
                    request.handler.sendMessage(msg);
                }
            } else {
                if (VolleyConfig.debugEnabled)
                    Log.i("osmd", "json:" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Status comes from the first non-null key in the order errorCode, success,
                    // code; for {"success":200,"data":...} it is 200. If none is present, or the
                    // chosen value is not numeric (a boolean success, say), getInt throws and the
                    // catch posts 121.
                    if (!jsonObject.isNull("errorCode"))
                        request.responseCode = jsonObject.getInt("errorCode");
                    else if (!jsonObject.isNull("success"))
                        request.responseCode = jsonObject.getInt("success");
                    else
                        request.responseCode = jsonObject.getInt("code");
                    // Both 0 and 200 count as success; what 0 is the only value ResponseHandler
                    // treats as success, so a 200 status is still posted as 0.
                    if (request.responseCode == 0 || request.responseCode == 200) {
                        // A body that does not fit responseType makes Gson throw, which ends in
                        // the catch as code 121.
                        ApiResponse apiResponse = request.gson.fromJson(json, request.responseType);
                        if (request.handler != null) {
                            Message msg = request.handler.obtainMessage();
                            msg.what = 0;
                            msg.obj = apiResponse;
                            request.handler.sendMessage(msg);
                        }
                    } else if (request.responseCode == 10008) {
                        // Status 10008 sends the relogin broadcast with the data field as text and
                        // posts the error with a null message; a missing data field throws first
                        // and becomes code 121 with no broadcast.
                        VolleyConfig.sendReloginBroadcast(jsonObject.getString("data"));
                        RequestError requestError = new RequestError();
                        requestError.setCode(request.responseCode);
                        requestError.setMessage(null);
                        if (request.handler != null) {
                            Message msg = request.handler.obtainMessage();
                            msg.what = request.responseCode;
                            msg.obj = requestError;
                            request.handler.sendMessage(msg);
                        }
                    } else {
                        // Message text is the first non-null of errorMsg, message, data; if none
                        // is present the error is posted without a message.
                        RequestError requestError = new RequestError();
                        requestError.setCode(request.responseCode);
                        String message;
                        if (!jsonObject.isNull("errorMsg")) {
                            message = jsonObject.getString("errorMsg");
                            requestError.setMessage(message);
                            // For statuses listed in VolleyConfig.errorCodes the text goes out in
                            // the relogin broadcast instead, and the error's message is cleared to
                            // null.
                            if (VolleyConfig.errorCodes.contains(request.responseCode)) {
                                VolleyConfig.sendReloginBroadcast(message);
                                requestError.setMessage(null);
                            }
                        } else if (!jsonObject.isNull("message")) {
                            message = jsonObject.getString("message");
                            requestError.setMessage(message);
                            if (VolleyConfig.errorCodes.contains(request.responseCode)) {
                                VolleyConfig.sendReloginBroadcast(message);
                                requestError.setMessage(null);
                            }
                        } else if (!jsonObject.isNull("data")) {
                            message = jsonObject.getString("data");
                            requestError.setMessage(message);
                            if (VolleyConfig.errorCodes.contains(request.responseCode)) {
                                VolleyConfig.sendReloginBroadcast(message);
                                requestError.setMessage(null);
                            }
                        }
                        // what carries the server status, which is never 0 in this branch, so
                        // ResponseHandler routes it to onError.
                        if (request.handler != null) {
                            Message msg = request.handler.obtainMessage();
                            msg.what = request.responseCode;
                            msg.obj = requestError;
                            request.handler.sendMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    // Any exception from JSON parsing, Gson or the branches above lands here and
                    // is reported as code 121 with a fixed parse-error message.
                    if (request.handler == null)
                        request.initHandler();
                    if (request.handler != null) {
                        RequestError requestError = new RequestError();
                        requestError.setMessage("数据解析错误！");
                        requestError.setCode(121);
                        Message msg = request.handler.obtainMessage();
                        msg.what = 121;
                        msg.obj = requestError;
                        request.handler.sendMessage(msg);
                    }
                    e.printStackTrace();
                }
            }
        } else {
            // When code() returns -1 the body is not read and the error uses networkErrorCode,
            // matching onFailure.
            if (request.handler == null)
                request.initHandler();
            if (request.handler != null) {
                Message msg = request.handler.obtainMessage();
                RequestError requestError = new RequestError();
                requestError.setCode(request.networkErrorCode);
                requestError.setMessage("网络请求错误");
                msg.what = request.networkErrorCode;
                msg.obj = requestError;
                request.handler.sendMessage(msg);
            }
        }
    }
}
