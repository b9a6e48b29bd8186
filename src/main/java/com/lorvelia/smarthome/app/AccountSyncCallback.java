/*
 * Receives the result of the device-token upload started in TApplication.onSuccess. All three
 * handlers are empty, so the outcome is discarded and the application reference is never read.
 */
package com.lorvelia.smarthome.app;

import com.lorvelia.net.RequestError;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.ResponseListener;

class AccountSyncCallback implements ResponseListener<String> {
    final TApplication application;

    AccountSyncCallback(TApplication application) {
        this.application = application;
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
