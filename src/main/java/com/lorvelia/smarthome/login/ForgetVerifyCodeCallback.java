/*
 * Adapts the forgot-password text-code reply for a String listener: it copies the message, error
 * code and version, and replaces the data with the entity's mobile.
 */
package com.lorvelia.smarthome.login;

import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.login.TForgetEntity;

class ForgetVerifyCodeCallback implements ResponseListener<TForgetEntity> {
    final ForgetPasswordFlow flow;
    final ResponseListener callback;
    ForgetVerifyCodeCallback(ForgetPasswordFlow flow, ResponseListener callback){
        this.flow=flow;
        this.callback=callback;
    }
    @Override
    public void onSuccess(ApiResponse<TForgetEntity> response) {
        ApiResponse response2 = new ApiResponse();
        response2.setMessage(response.getMessage());
        response2.setErrorCode(response.getErrorCode());
        response2.setVersion(response.getVersion());
        // getData() must not be null here, or this throws before the wrapped listener is told
        // anything.
        response2.setData(response.getData().getMobile());
        callback.onSuccess(response2);
    }

    @Override
    public void onError(RequestError error) {
        // Only errors that carry a message reach the wrapped listener; for an error with no
        // message a toast is shown here and the listener is not called.
        if (!TextUtils.isEmpty(error.getMessage())) {
            callback.onError(error);
        } else {
            Toast.makeText(flow.getActivity().context,"验证码获取失败",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onFinish() {
    }
}
