/*
 * Delivers upload results on the thread that owns this handler. what 0 carries an ApiResponse to
 * onSuccess, any other value carries a RequestError to onError, and onFinish follows in both
 * cases.
 */
package com.lorvelia.net.upload;

import android.os.Handler;
import android.os.Message;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;

class ResultHandler extends Handler {
    final Uploader uploader;

    ResultHandler(Uploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != 0) {
            uploader.listener.onError((RequestError) msg.obj);
            uploader.listener.onFinish();
        } else {
            uploader.listener.onSuccess((ApiResponse) msg.obj);
            uploader.listener.onFinish();
        }
    }
}
