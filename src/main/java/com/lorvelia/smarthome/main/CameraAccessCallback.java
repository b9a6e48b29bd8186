/*
 * Takes a token response and stores its access token in the CameraManager singleton. A nonzero
 * response code stores an empty string instead. Nothing is stored when the payload or the
 * singleton is null, and the error and finish callbacks do nothing.
 */
package com.lorvelia.smarthome.main;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.net.entity.camera.TokenInfo;

class CameraAccessCallback implements ResponseListener<TokenInfo> {

    final MainPresenter presenter;

    CameraAccessCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResponse<TokenInfo> response) {

        if (response.getData() != null & CameraManager.getInstance() != null) {

            // Code 0 is the only success value; any other code clears the stored token.
            if (response.getData().getCode() == 0) {
                CameraManager.getInstance().setAccessToken(response.getData().getAccessToken());
            } else {
                CameraManager.getInstance().setAccessToken("");
            }
        }
    }

    @Override
    public void onError(RequestError error) {

    }

    @Override
    public void onFinish() {

    }
}
