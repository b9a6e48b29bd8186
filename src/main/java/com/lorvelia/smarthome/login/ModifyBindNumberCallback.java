package com.lorvelia.smarthome.login;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.ToastUtil;

/**
 * Result of the change-bound-phone request. On success it closes the screen with RESULT_OK.
 */
class ModifyBindNumberCallback implements ResponseListener<String> {
    final ModifyBindPhoneStep step;

    ModifyBindNumberCallback(ModifyBindPhoneStep step) {
        this.step = step;
    }

    @Override
    public void onSuccess(ApiResponse<String> response) {
        ToastUtil.showToast(step.getActivity().context, "修改绑定手机成功");
        step.getActivity().setResult(Activity.RESULT_OK);
        step.getActivity().finish();
    }

    @Override
    public void onError(RequestError error) {
        if (!TextUtils.isEmpty(error.getMessage())) {
            Toast.makeText(step.getActivity().context, error.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(step.getActivity().context, "修改绑定手机失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish() {
        // Hides the dialog shown by ModifyBindPhoneStep.submit.
        step.getActivity().hideDialog();
    }
}
