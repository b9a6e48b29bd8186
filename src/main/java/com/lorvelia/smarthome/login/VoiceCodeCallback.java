/*
 * Voice-code reply listener for the verify screen: success closes the progress dialog and shows a
 * prompt dialog, while errors close it and toast the server message or a fixed fallback.
 */
package com.lorvelia.smarthome.login;

import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.util.common.DialogUtil;

class VoiceCodeCallback implements ResponseListener<String> {
    final TVerifyCodeActivity activity;
    VoiceCodeCallback(TVerifyCodeActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(ApiResponse<String> response){
        // Unlike GetVerifyCodeCallback, this listener dismisses the dialog in onSuccess and
        // onError, so onFinish is left empty.
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        DialogUtil.showKnowDialog(activity.context, activity.getString(R.string.common_prompt), activity.getString(R.string.hint_notice_voice_code),
                null);
    }
    @Override
    public void onError(RequestError error){
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        if (!TextUtils.isEmpty(error.getMessage())){
            Toast.makeText(activity.context, error.getMessage(), Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(activity.context,"获取失败",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onFinish(){

    }
}
