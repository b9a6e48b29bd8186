/*
 * Handles the reply to a rename from the modify-name activity. On success it saves the device
 * locally and posts quicksetsuccess. It then returns the edited text to the caller under the
 * "devName" extra with RESULT_OK and finishes. An error shows a toast and keeps the activity open
 * so the user can try again.
 */
package com.lorvelia.smarthome.device.edit;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class ModifyDevNameCallback implements ResponseListener<Integer> {
    final TModifyDevNameActivity activity;

    ModifyDevNameCallback(TModifyDevNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        // Only a null response skips the local save. The result is still returned and the activity
        // still closes, and the data value is not checked.
        if (response != null) {
            activity.saveOrUpdateDevice();
        }
        activity.dismissLoadding();
        MainThreadBus.getInstance().post("quicksetsuccess");
        Intent intent = new Intent();
        // The name is read from the edit field when the reply arrives, so it is whatever text the
        // field holds at that moment.
        intent.putExtra("devName", activity.editDevName.getText().toString());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissLoadding();
        if (!TextUtils.isEmpty(error.getMessage())) {
            Toast.makeText(activity.context, error.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.context, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish() {
        activity.dismissLoadding();
    }
}
