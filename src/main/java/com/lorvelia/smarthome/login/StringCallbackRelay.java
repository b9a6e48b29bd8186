package com.lorvelia.smarthome.login;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;

/**
 * Passes success and error replies straight on to a delegate listener with the same response or
 * error object. onFinish is left empty, so the delegate's own onFinish is never called through
 * this wrapper.
 */
class StringCallbackRelay implements ResponseListener<String> {


    final ModifyBindPhoneStep owner;
    final ResponseListener delegate;

    StringCallbackRelay(ModifyBindPhoneStep owner, ResponseListener delegate) {

        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onError(RequestError error) {
        delegate.onError(error);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(ApiResponse<String> resp) {
        delegate.onSuccess(resp);
    }
}
