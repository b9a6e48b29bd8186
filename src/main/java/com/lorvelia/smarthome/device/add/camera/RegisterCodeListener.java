/*
 * Handles the verification-code request on TCameraRegisterActivity. The loading indicator is
 * dismissed in both outcomes. A reply that carries a phone number reveals the reminder text with
 * the number highlighted and starts the resend countdown on getVerifyCode.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.text.Html;
import android.view.View;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.camera.TRegisterInfo;
import com.lorvelia.smarthome.util.common.ToastUtil;

class RegisterCodeListener implements ResponseListener<TRegisterInfo> {

    final TCameraRegisterActivity activity;

    RegisterCodeListener(TCameraRegisterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<TRegisterInfo> response) {
        activity.dismissLoadding();
        // A reply without data or without a phone number only hides the loading indicator: no
        // countdown starts and no message is shown.
        if (response.getData() != null && response.getData().getPhone() != null) {
            activity.reminder.setVisibility(View.VISIBLE);

            // The phone number is wrapped in a font tag, inserted into the register_camera_code
            // string and rendered by Html.fromHtml.
            String source = activity.getResources().getString(R.string.register_camera_code, String.format("<font color='#ff8a00'>%s</font>", response.getData().getPhone()));
            activity.reminder.setText(Html.fromHtml(source));
            activity.startCountDown(activity.getVerifyCode);
        }
    }

    @Override
    public void onFinish() {

    }

    /**
     * An error only shows a fixed retry toast; the error's own message is not used.
     */
    @Override
    public void onError(RequestError error) {
        activity.dismissLoadding();
        ToastUtil.showToast(activity.context, "验证码获取失败，请重试");
    }
}
