/*
 * Copies the session and user id from a token response into the application's user account: with
 * code 0 the access token becomes the session and the user id is copied. Any other code, a null
 * payload, an error or completion leaves the account unchanged.
 */
package com.lorvelia.smarthome.main;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.camera.TokenInfo;

class TokenSessionCallback implements ResponseListener<TokenInfo> {

    final MainPresenter presenter;

    TokenSessionCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResponse<TokenInfo> response) {

        if (response.getData() != null) {

            if (response.getData().getCode() == 0) {

                String session = response.getData().getAccessToken();
                String Id = response.getData().getUserId();

                TApplication.getUserAccount().setSession(session);
                TApplication.getUserAccount().setUserId(Id);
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
