/*
 * Registration version of the verify-code flow. It requests SMS or voice codes from the
 * registration endpoint, checks the typed code on submit, and closes the verify screen once the
 * follow-up profile screen reports success. The constructor also sets the screen title.
 */
package com.lorvelia.smarthome.login;

import android.app.Activity;
import android.content.Intent;

import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.login.TUserAPI;
import com.lorvelia.smarthome.util.common.PrefsUtils;

public class RegisterVerifyCodeState extends VerifyCodeFlowBase {

    public RegisterVerifyCodeState(TVerifyCodeActivity activity, String userId, String
            phone, String userName, String deviceId) {
        super(activity, userId, phone, userName, deviceId);
        activity.setTitle(R.string.register_two_title);

    }

    @Override
    public void getVerifyCode(String nextCode, ResponseListener<String> callback) {
        // The SMS and voice requests differ only in the last string argument: "0" here and "1" in
        // getVoiceVerifyCode.
        new TUserAPI().getRegisterVerifyCode(nextCode, getEncodedPhone(), getToken(), "0", callback);
    }

    @Override
    public void getVoiceVerifyCode(String nextCode, ResponseListener<String> callback) {
        new TUserAPI().getRegisterVerifyCode(nextCode, getEncodedPhone(), getToken(), "1", callback);
    }

    @Override
    public void submit() {
        // The dialog shown here is hidden by RegisterCodeCheckCallback.onFinish; the code is read
        // from the activity's input field at the moment of submit.
        getActivity().showDialog("正在提交验证码···");
        TUserAPI userApi = new TUserAPI();
        userApi.checkRegisterVerifyCode(PrefsUtils.getString("codes"), getEncodedPhone(), getActivity().getCurVerifyCode(), getToken(), new RegisterCodeCheckCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the profile screen started with this request code closes the
        // verify screen; any other result leaves it open so the user can retry.
        if (requestCode == TVerifyCodeActivity.FINISH_REGISTER_INFO_CODE && resultCode == Activity.RESULT_OK) {
            //注册完成
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
