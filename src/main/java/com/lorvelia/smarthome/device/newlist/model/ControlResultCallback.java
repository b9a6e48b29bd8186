/*
 * Receives the Integer result of a device control request issued by
 * TNewDeviceAdapter.sendControlCommand. It keeps the adapter that sent the request.
 */
package com.lorvelia.smarthome.device.newlist.model;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;

class ControlResultCallback implements ResponseListener<Integer> {
    /**
     * A fresh callback is created for each command, each holding the issuing adapter.
     */
    final TNewDeviceAdapter adapter;
    ControlResultCallback(TNewDeviceAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onSuccess(ApiResponse<Integer> response) {

    }

    @Override
    public void onError(RequestError error) {

    }

    @Override
    public void onFinish() {

    }
}
