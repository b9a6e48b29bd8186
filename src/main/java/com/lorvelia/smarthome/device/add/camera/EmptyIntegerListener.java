/*
 * Response sink for the camera delete request that DeviceRegisterListener sends after a failed
 * registration. Success, finish and error are all ignored, so the cleanup's outcome never reaches
 * the user.
 */
package com.lorvelia.smarthome.device.add.camera;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;

class EmptyIntegerListener implements ResponseListener<Integer> {

    final DeviceRegisterListener owner;

    EmptyIntegerListener(DeviceRegisterListener owner) {

        this.owner = owner;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(RequestError error) {

    }
}
