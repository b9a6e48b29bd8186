/*
 * Same adapter as ForgetVerifyCodeCallback, but for the voice-code reply: success is rewritten to
 * carry the mobile as its data, and every error goes straight to the wrapped listener, with or
 * without a message.
 */
package com.lorvelia.smarthome.login;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.login.TForgetEntity;

class ForgetVoiceCodeCallback implements ResponseListener<TForgetEntity> {
    final ForgetPasswordFlow flow;
    final ResponseListener callback;
    ForgetVoiceCodeCallback(ForgetPasswordFlow flow, ResponseListener callback){
        this.flow=flow;
        this.callback=callback;
    }
    @Override
    public void onSuccess(ApiResponse<TForgetEntity> response) {
        // A raw ApiResponse is built so that the String listener can receive the mobile in place
        // of the entity.
        ApiResponse response2 = new ApiResponse();
        response2.setMessage(response.getMessage());
        response2.setErrorCode(response.getErrorCode());
        response2.setVersion(response.getVersion());
        response2.setData(response.getData().getMobile());
        callback.onSuccess(response2);
    }

    @Override
    public void onError(RequestError error) {
        callback.onError(error);
    }

    @Override
    public void onFinish() {
    }
}
