/*
 * Handles the bind-mobile reply: on success it shows a toast, returns RESULT_OK to the caller and
 * closes the verify screen; on error it toasts the server message or a fixed fallback.
 */
package com.lorvelia.smarthome.login;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;

class BindPhoneFlowCallback implements ResponseListener<String> {
    final BindPhoneFlow flow;
    BindPhoneFlowCallback(BindPhoneFlow flow){
        this.flow=flow;
    }
    @Override
    public void onSuccess(ApiResponse<String> response) {
        ToastUtil.showToast(flow.getActivity().context, "绑定手机号成功");
        if (UserUtils.getUser() != null) {
        }
        flow.getActivity().setResult(Activity.RESULT_OK);
        flow.getActivity().finish();
    }
    @Override
    public void onError(RequestError error) {
        // A null or empty server message falls back to the generic failure text.
        if (!TextUtils.isEmpty(error.getMessage())) {
            Toast.makeText(flow.getActivity().context, error.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(flow.getActivity().context,"绑定失败",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onFinish() {

        // This is the only place that hides the dialog opened by submit.
        flow.getActivity().hideDialog();
    }
}
