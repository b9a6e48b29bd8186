/*
 * Handles the reset command's reply for ResetClickListener. Only a non-null result with success
 * code 0 stores that code in resetCommandStatus and starts the countdown by sending message 1 to
 * the activity's handler. A failed call, a null result or any other code re-enables the reset
 * button and shows a retry toast.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;

class ResetResultCallback implements ResultCallback<TRouterResult> {
    final ResetClickListener outer;
    ResetResultCallback(ResetClickListener outer) { this.outer = outer; }
    @Override public void onFailure(okhttp3.Call call, Exception error) {
        outer.activity.btnReset.setClickable(true);
        Toast.makeText(outer.activity, "恢复出厂设置失败，请重试", Toast.LENGTH_SHORT).show();
    }
    @Override public void onSuccess(TRouterResult result) {
        if (result != null && result.getSuccess() == 0) {
            outer.activity.resetCommandStatus = result.getSuccess();
            outer.activity.handler.sendEmptyMessage(1);
        } else {
            outer.activity.btnReset.setClickable(true);
            Toast.makeText(outer.activity, "恢复出厂设置失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
