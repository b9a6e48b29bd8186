/*
 * Delivers each Message posted for an OkHttpRequest to its listener: what 0 carries an ApiResponse
 * for onSuccess, any other what carries a RequestError for onError, and onFinish follows either
 * way.
 */
package com.lorvelia.net.okhttp;

import android.os.Handler;
import android.os.Message;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;

class ResponseHandler extends Handler {

    final OkHttpRequest request;

    ResponseHandler(OkHttpRequest request) {
        this.request = request;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != 0) {
            request.listener.onError((RequestError) msg.obj);
            request.listener.onFinish();
        } else {
            request.listener.onSuccess((ApiResponse) msg.obj);
            request.listener.onFinish();
        }
    }

}
