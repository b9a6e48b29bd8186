/*
 * Text-code reply listener for the verify screen: success hands the returned data to
 * getVerifyCodeFinish, errors toast the server message or a fixed fallback, and onFinish closes
 * the progress dialog.
 */
package com.lorvelia.smarthome.login;

import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;

class GetVerifyCodeCallback implements ResponseListener<String> {
    final TVerifyCodeActivity activity;
    GetVerifyCodeCallback(TVerifyCodeActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(ApiResponse<String> response){
        activity.getVerifyCodeFinish(response.getData());
    }
    @Override
    public void onError(RequestError error){
        if (!TextUtils.isEmpty(error.getMessage())){
            Toast.makeText(activity.context, error.getMessage(), Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(activity.context,"获取失败",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onFinish(){
        // The isShowing check lets this run safely even when the dialog was already dismissed
        // elsewhere.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
