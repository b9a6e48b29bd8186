/*
 * Receives the result of the device-token request sent by UserManager.logout. Success, error and
 * finish are all empty, so logout continues without checking the server reply.
 */
package com.lorvelia.smarthome.data;

import com.lorvelia.net.RequestError;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.ResponseListener;

class LogoutCallback implements ResponseListener<String> {
    final UserManager userManager;

    LogoutCallback(UserManager userManager) {
        this.userManager = userManager;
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
