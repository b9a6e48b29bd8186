package com.lorvelia.smarthome.login.sms;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.CommonParams;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.login.UserDetailCallback;
import com.lorvelia.smarthome.net.entity.login.TSmsLogin;
import com.lorvelia.smarthome.net.entity.login.TUserAPI;
import com.lorvelia.smarthome.util.common.AccountUtil;
import com.lorvelia.smarthome.util.common.ToastUtil;

/**
 * Handles the SMS login reply. It stores the uid and token, then loads user details, which finish
 * in LoginResultListener.
 */
class LoginResponseHandler implements ResponseListener<TSmsLogin>{

    final TSmsLoginActivity activity;

	LoginResponseHandler(TSmsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onSuccess(ApiResponse<TSmsLogin> response) {
		String uid = response.getData().getUid();
		// The token must be in CommonParams before getUserDetail is called, because LoginResultListener
		// reads "to8to_token" from there.
		AccountUtil.setToken(response.getData().getTo8to_token());
		CommonParams.put("uid", uid);
		CommonParams.put("to8to_token", response.getData().getTo8to_token());
		// Marks the account as bound before the user details load.
		AccountUtil.setBound(true);
		new TUserAPI().getUserDetail(uid, new UserDetailCallback(activity.new LoginResultListener(activity.progressDialog, activity), uid));
	}
	@Override
	public void onError(RequestError error) {
		// Every error shows the wrong-code hint, plus the server message or a generic toast.
		activity.txtHint.setText("验证码输入错误，请重新输入");
		activity.txtHint.setTextColor(activity.getResources().getColor(R.color.login_hint));
		if (TextUtils.isEmpty(error.getMessage())) {
			ToastUtil.showToast(activity, "登陆失败");
		} else {
			ToastUtil.showToast(activity, error.getMessage());
		}
	}

	@Override
	public void onFinish() {

	}
}
