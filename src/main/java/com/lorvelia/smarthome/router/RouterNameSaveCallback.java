/*
 * Handles the server reply to renaming the router on TModifyRouterNameActivity. A data value of 1
 * writes the text from editRouterName into the stored TGateWay found by the device id. It then
 * posts "quicksetsuccess" on MainThreadBus and returns the new name under "routerName" with
 * RESULT_OK before finishing. Any other value, or an error, hides the loading view and shows a
 * failure toast.
 */
package com.lorvelia.smarthome.router;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.device.TGateWay;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class RouterNameSaveCallback implements ResponseListener<Integer> {
    final TModifyRouterNameActivity activity;
    RouterNameSaveCallback(TModifyRouterNameActivity activity) { this.activity = activity; }
    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        if (response.getData() == 1) {
            // The stored record is fetched again by devid, so only its name changes before
            // liteOrm.update writes it back.
            TGateWay oldModel = activity.liteOrm.queryById(activity.device.getDevid(), TGateWay.class);
            oldModel.setDevname(activity.editRouterName.getText().toString());
            activity.liteOrm.update(oldModel);
            MainThreadBus.getInstance().post("quicksetsuccess");
            activity.dismissLoadding();
            Toast.makeText(activity.getApplicationContext(), "路由器名称保存成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("routerName",activity.editRouterName.getText().toString());
            activity.setResult(Activity.RESULT_OK,intent);
            activity.finish();
        } else {
            activity.dismissLoadding();
            Toast.makeText(activity.getApplicationContext(), "路由器名称保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissLoadding();
        // Uses the error's own message when present, and the fixed failure text when it is null or
        // empty.
        if (!TextUtils.isEmpty(error.getMessage())) {
            Toast.makeText(activity.context, error.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.context, "路由器名称保存失败", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onFinish() {
        // Skips dismissing once the activity is finishing, as happens after the success path.
        if (!activity.isFinishing()) {
            activity.dismissLoadding();
        }
    }
}
