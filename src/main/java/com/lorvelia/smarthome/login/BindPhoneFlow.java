/*
 * Verify-code flow for binding a phone number: the text-code request, the voice-code request and
 * the final bind call all send the phone stored at construction, RSA-encrypted, and
 * BindPhoneFlowCallback handles the bind reply.
 */
package com.lorvelia.smarthome.login;

import android.content.Intent;

import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.login.TUserAPI;

public class BindPhoneFlow extends VerifyCodeFlowBase {
    public BindPhoneFlow(TVerifyCodeActivity activity, String codes, String phone, String mobile, String token) {
        super(activity, codes, phone, mobile, token);

        activity.setTitle(R.string.bind_phone_title);
    }

    @Override
    public void submit() {
        // Stays visible until BindPhoneFlowCallback.onFinish hides it.
        getActivity().showDialog("正在绑定手机号···");
        new TUserAPI().bindMobile(getEncodedPhone(), getActivity().getCurVerifyCode(), new BindPhoneFlowCallback(this));
    }

    /**
     * Does nothing, because this flow starts no screen for a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void getVerifyCode(String phone, ResponseListener<String> listener) {
        new TUserAPI().getBindPhoneVerifyCode(getEncodedPhone(), "0", listener);
    }

    @Override
    public void getVoiceVerifyCode(String phone, ResponseListener<String> listener) {
        new TUserAPI().getBindPhoneVerifyCode(getEncodedPhone(), "1", listener);
    }
}
