/*
 * Response listener for an integer result; it reads the payload and compares it with 1 but acts on
 * no outcome, and its error and finish callbacks are empty as well.
 */
package com.lorvelia.smarthome.main;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;

class ResultCodeCallback implements ResponseListener<Integer> {

    final MainPresenter presenter;

    ResultCodeCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        if (response.getData() != null) {

            if (response.getData() == 1) {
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
