/*
 * Handles the reply to the registration code check sent by RegisterVerifyCodeState.submit. Success
 * opens TRegisterThreeActivity for a result, passing the codes preference, the phone and the typed
 * code. Failure shows a toast, and onFinish hides the dialog that submit showed.
 */
package com.lorvelia.smarthome.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.PrefsUtils;

class RegisterCodeCheckCallback implements ResponseListener<String> {


    final RegisterVerifyCodeState state;

    RegisterCodeCheckCallback(RegisterVerifyCodeState state) {

        this.state = state;
    }

    @Override
    public void onSuccess(ApiResponse<String> resp) {
        Intent intent = new Intent(state.getActivity(), TRegisterThreeActivity.class);
        // These extra keys are the ones TRegisterThreeActivity.initParam reads.
        intent.putExtra("codes", PrefsUtils.getString("codes"));
        intent.putExtra("phoneNumber", state.getPhone());
        intent.putExtra("verifyCode", state.getActivity().getCurVerifyCode());
        // FINISH_REGISTER_INFO_CODE is the request code RegisterVerifyCodeState.onActivityResult
        // checks before it closes the verify screen.
        state.getActivity().startActivityForResult(intent, TVerifyCodeActivity.FINISH_REGISTER_INFO_CODE);
    }

    @Override
    public void onError(RequestError error) {
        if (!TextUtils.isEmpty(error.getMessage())) {
            Toast.makeText(state.getActivity().context, error.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(state.getActivity().context, "提交失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish() {
        state.getActivity().hideDialog();
    }
}
