/*
 * Turns the reply to an SMS-code request into a toast. On success it shows the data string, or a
 * default "sent" message when the response is null or its data empty; on error it shows the error
 * message, or a default failure message when that is empty.
 */
package com.lorvelia.smarthome.login.sms;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.ToastUtil;

class VerifyCodeResponseHandler implements ResponseListener<String>{

    final TSmsLoginActivity activity;

	VerifyCodeResponseHandler(TSmsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onSuccess(ApiResponse<String> response) {
		if (response == null || TextUtils.isEmpty(response.getData())) {
			ToastUtil.showToast(activity, "验证码已发送");
		} else {
			ToastUtil.showToast(activity, response.getData());
		}
	}
	@Override
	public void onError(RequestError error) {
		if (TextUtils.isEmpty(error.getMessage())) {
			ToastUtil.showToast(activity, "验证码发送失败");
		} else {
			ToastUtil.showToast(activity, error.getMessage());
		}
	}

	@Override
	public void onFinish() {

	}
}
