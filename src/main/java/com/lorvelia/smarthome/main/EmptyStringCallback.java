/*
 * Response listener for the device-token upload started in MainActivity.onCreate; its three
 * callbacks do nothing, so success, failure and completion all leave the screen unchanged.
 */
package com.lorvelia.smarthome.main;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;

class EmptyStringCallback implements ResponseListener<String> {
    final MainActivity activity;

    EmptyStringCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<String> response) {

    }

    @Override
    public void onError(RequestError error) {

    }

    @Override
    public void onFinish() {

    }
}
