/*
 * Handles the server reply to an account lookup made by TAccountSearchAcitvity. A data value of 1
 * moves the activity on to waiting for confirmation, and any other value reports that the account
 * was not found. A request error is shown as a short toast.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;

class AccountSearchCallback implements ResponseListener<Integer> {

    final TAccountSearchAcitvity activity;

    AccountSearchCallback(TAccountSearchAcitvity act) {
        this.activity = act;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        // Only the exact value 1 counts as found; 0 and every other integer go to accountNotFound.
        if (response.getData() == 1){
            activity.waitForConfirm();
        }else{
            activity.accountNotFound();
        }
    }

    @Override
    public void onError(RequestError error) {
        // The server's message is shown when present, and a fixed fallback text is used when it is
        // null or empty.
        if (!TextUtils.isEmpty(error.getMessage())){
            Toast.makeText(activity.context, error.getMessage(), Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(activity.context, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish() {

    }
}
