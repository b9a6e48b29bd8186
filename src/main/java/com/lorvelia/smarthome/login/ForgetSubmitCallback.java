/*
 * Handles the forgot-password code check: on success it starts the new-password screen for a
 * result, passing the codes preference, the entered code and the stored mobile; on error it toasts
 * the server message or a fallback.
 */
package com.lorvelia.smarthome.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.forget.TPasswordThreeActivity;
import com.lorvelia.smarthome.util.common.PrefsUtils;

class ForgetSubmitCallback implements ResponseListener<String> {
    final ForgetPasswordFlow flow;
    ForgetSubmitCallback(ForgetPasswordFlow flow){
        this.flow=flow;
    }
    @Override
    public void onSuccess(ApiResponse<String> response) {
        // The verify screen stays open underneath and closes only when the new screen returns OK.
        Intent intent = new Intent(flow.getActivity(), TPasswordThreeActivity.class);
        intent.putExtra("codes", PrefsUtils.getString("codes"));
        intent.putExtra("verifyCode", flow.getActivity().getCurVerifyCode());
        intent.putExtra("phoneNumber", flow.getMobile());
        // Request code 101 is the one ForgetPasswordFlow.onActivityResult waits for before
        // finishing this screen with OK.
        flow.getActivity().startActivityForResult(intent, 101);
    }

    @Override
    public void onError(RequestError error) {
        if (!TextUtils.isEmpty(error.getMessage())) {
            Toast.makeText(flow.getActivity().context, error.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(flow.getActivity().context,"验证码提交失败",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish() {

        flow.getActivity().hideDialog();
    }
}
