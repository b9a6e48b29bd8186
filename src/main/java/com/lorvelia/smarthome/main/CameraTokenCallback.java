/*
 * Applies a token response to the EZOpenSDK singleton: code 0 sets the returned access token, and
 * any other code sets an empty string. A null payload or a null SDK instance leaves the SDK
 * untouched, and the error and finish callbacks do nothing.
 */
package com.lorvelia.smarthome.main;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.camera.TokenInfo;
import com.videogo.openapi.EZOpenSDK;

class CameraTokenCallback implements ResponseListener<TokenInfo> {

    final MainPresenter presenter;

    CameraTokenCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResponse<TokenInfo> response) {


        if (response.getData() != null) {

            if (EZOpenSDK.getInstance() != null) {

                if (response.getData().getCode() == 0) {
                    EZOpenSDK.getInstance().setAccessToken(response.getData().getAccessToken());
                } else {
                    EZOpenSDK.getInstance().setAccessToken("");
                }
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
