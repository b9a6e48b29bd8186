/*
 * Verify-code flow for password recovery: code requests send the entered phone plus the encrypted
 * stored mobile and the token, submit checks the code, and ForgetSubmitCallback then opens the
 * new-password screen with request code 101, whose OK result closes this screen with OK too.
 */
package com.lorvelia.smarthome.login;

import android.app.Activity;
import android.content.Intent;

import com.lorvelia.crypto.RsaEncryptor;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.login.TUserAPI;
import com.lorvelia.smarthome.util.common.PrefsUtils;

public class ForgetPasswordFlow extends VerifyCodeFlowBase {

    public ForgetPasswordFlow(TVerifyCodeActivity activity, String codes, String phone, String mobile, String token) {
        super(activity, codes, phone, mobile, token);

        activity.setTitle(R.string.request_password_two_title);
    }

    @Override
    public void getVerifyCode(String phone, ResponseListener<String> listener) {
        // Text-code request; apart from "0" here versus "1" in the voice path, the two requests
        // differ only in their wrappers, which report errors without a message differently.
        new TUserAPI().getForgetVerifyCode(
                phone,
                RsaEncryptor.encrypt(getMobile()),
                getToken(),
                "0",
                new ForgetVerifyCodeCallback(this, listener));
    }
    @Override
    public void getVoiceVerifyCode(String phone, ResponseListener<String> listener) {
        new TUserAPI().getForgetVerifyCode(
                phone,
                RsaEncryptor.encrypt(getMobile()),
                getToken(),
                "1",
                new ForgetVoiceCodeCallback(this, listener));
    }
    @Override
    public void submit() {
        getActivity().showDialog("正在提交验证码···");
        // The codes value comes from preferences, not from the constructor argument.
        new TUserAPI().checkForgetVerifyCode(PrefsUtils.getString("codes"), RsaEncryptor.encrypt(getMobile()),
                getActivity().getCurVerifyCode(), getToken(), new ForgetSubmitCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 matches the request code that ForgetSubmitCallback uses; any other code, or a result
        // that is not OK, leaves this screen open.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
