/*
 * Handles the reply to a device rename from the edit-name activity. Data 1 writes the edited name
 * locally, to the gateway row for devtype 2 or to the device record otherwise. It then posts
 * refresh events and the updated device on the main-thread bus and finishes. Other data, or an
 * error, shows a toast.
 */
package com.lorvelia.smarthome.device.edit;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.device.TGateWay;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class SaveDevNameCallback implements ResponseListener<Integer> {
    final TEditDevNameActivity activity;

    SaveDevNameCallback(TEditDevNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        if (response.getData() == 1) {
            int index;
            // For devtype 2 the name is also set on the in-memory device, but only the gateway row
            // is written to storage.
            if (activity.subDevice.getDevtype() == 2) {
                TGateWay gw = activity.liteOrm.queryById((activity.device.getDevid()), TGateWay.class);
                gw.setDevname(activity.editDevName.getText().toString());
                activity.device.setDevname(activity.editDevName.getText().toString());
                index = activity.liteOrm.update(gw);
            } else {
                activity.device.setDevname(activity.editDevName.getText().toString());
                index = activity.liteOrm.update(activity.device);
            }

            // index holds the return value of update. A value of 1 posts quicksetsuccess, any
            // other value posts the status refresh, and "refresh" is posted in both cases.
            if (index == 1) {
                MainThreadBus.getInstance().post("quicksetsuccess");
            } else {
                MainThreadBus.getInstance().post("refresh_main_fragment_status");
            }
            MainThreadBus.getInstance().post("refresh");
            activity.dismissLoadding();
            ToastUtil.showToast(activity, "保存成功");
            // The device object itself is posted after the new name is set on it, so it carries
            // the new name.
            MainThreadBus.getInstance().post(activity.device);
            activity.finish();
        } else {
            activity.dismissLoadding();
            ToastUtil.showToast(activity, "保存失败");
        }
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissLoadding();
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(activity, error.getMessage());
        } else {
            ToastUtil.showToast(activity, "保存失败");
        }
    }

    @Override
    public void onFinish() {
        // Dismisses only while the activity is not finishing, because a successful save has
        // already dismissed the indicator and called finish.
        if (!activity.isFinishing()) {
            activity.dismissLoadding();
        }
    }
}
