/*
 * Send-code button handler for TNewBindPhoneActivity. It clears all three error views, then
 * requires a non-empty phone number and a passing image check code before it shows the progress
 * dialog. It sends the RSA-encrypted number either as a bind request or, in any other mode, as
 * step "1" of an unbind request that also carries the device id. Replies go to the activity's
 * BindPhoneCallback or UnBindPhoneCallback.
 */
package com.lorvelia.smarthome.login.bindphone;

import android.text.TextUtils;
import android.view.View;

import com.lorvelia.crypto.RsaEncryptor;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.login.TUserAPI;
import com.lorvelia.smarthome.util.common.DeviceIdUtils;

class SendCodeClickListener implements View.OnClickListener {

    final TNewBindPhoneActivity activity;

    SendCodeClickListener(TNewBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideErrorViewImgCode();
        activity.hideErrorViewPhone();
        activity.hideErrorViewSmsCode();
        String inputPhoneNum = activity.getInputPhoneNum();
        // An empty number stops here with an error, and a failing isCheckCodeOK also sends
        // nothing.
        if (TextUtils.isEmpty(inputPhoneNum)) {
            activity.showErrorViewPhone("* 手机号码不能为空！");
        } else {
            activity.hideErrorViewPhone();
            if (activity.isCheckCodeOK()) {
                activity.dialog.setMessage(activity.getString(R.string.hint_get_sms_code));
                activity.dialog.show();

                // 771: bind mode
                if (activity.mCurrentActivityType == 771) {
                    TUserAPI api = new TUserAPI();
                    api.newBindPhone(activity.mUid, activity.mToken, RsaEncryptor.encrypt(inputPhoneNum),
                            activity.mSmsCode, activity.mImgCode, activity.getTCheckCodeType(), "0", "1", activity.new BindPhoneCallback());
                } else {
                    // The activity field is set first, and that same value is then sent as the
                    // step argument.
                    activity.mStep = "1";
                    TUserAPI api = new TUserAPI();
                    api.newUnBindPhone(activity.mUid, activity.mToken, RsaEncryptor.encrypt(inputPhoneNum),
                            activity.mSmsCode, activity.mImgCode, activity.getTCheckCodeType(), DeviceIdUtils.getDeviceId(activity),
                            activity.mStep, activity.new UnBindPhoneCallback());
                }

            }
        }
    }

}
