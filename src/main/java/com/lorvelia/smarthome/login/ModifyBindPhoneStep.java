/*
 * Handles the third page of changing the bound phone number, built on VerifyCodeFlowBase. The
 * constructor sets the page title. Each request sends the new number, RSA-encrypted, along with
 * the base's getEncodedPhone() value to modifyBindNumber. Code requests send an empty code; the
 * voice request differs only by passing "1" instead of "0" and by its callback type. submit()
 * shows a progress dialog and then sends the code the activity currently holds.
 */
package com.lorvelia.smarthome.login;

import android.content.Intent;

import com.lorvelia.crypto.RsaEncryptor;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.login.TUserAPI;

public class ModifyBindPhoneStep extends VerifyCodeFlowBase {
    String oldPhone;
    /**
     * Only setNewPhone assigns this field, and the constructor leaves it null, so setNewPhone must
     * run before any request or submit.
     */
    private String newPhone;

    public ModifyBindPhoneStep(TVerifyCodeActivity activity, String token, String oldPhone, String mChannel, String newPhone) {
        super(activity, token, oldPhone, mChannel, newPhone);
        this.oldPhone = oldPhone;

        activity.setPageTitle("修改已绑定手机(3/3)");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public String getEncryptedPhone() {
        return RsaEncryptor.encrypt(newPhone);
    }

    @Override
    public void getVerifyCode(String encodedImgCode, ResponseListener<String> responseListener) {
        // The code argument is empty here because this call only asks the server to send a code;
        // submit() supplies the code that was typed in.
        new TUserAPI().modifyBindNumber(getEncryptedPhone(), getEncodedPhone(), "", "0",
                new StringCallbackForwarder(this, responseListener));
    }

    @Override
    public void getVoiceVerifyCode(String encodedImgCode, ResponseListener<String> responseListener) {
        new TUserAPI().modifyBindNumber(getEncryptedPhone(), getEncodedPhone(), "", "1",
                new StringCallbackRelay(this, responseListener));
    }

    @Override
    public void submit() {
        getActivity().showDialog("正在绑定手机号码···");
        new TUserAPI().modifyBindNumber(getEncryptedPhone(), getEncodedPhone(), getActivity().getCurVerifyCode(),
                "0", new BindPhoneCallback(this));
    }

}
