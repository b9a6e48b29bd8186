/*
 * Listener for DeviceRegisterCallback's delete-camera request; all three callbacks are empty, so
 * the Integer result and any error are dropped.
 */
package com.lorvelia.smarthome.util.zxing.decoding;

import com.lorvelia.net.RequestError;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.ResponseListener;

class NoOpIntegerCallback implements ResponseListener<Integer> {
    final DeviceRegisterCallback owner;

    NoOpIntegerCallback(DeviceRegisterCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {

    }

    @Override
    public void onError(RequestError error) {

    }
}
