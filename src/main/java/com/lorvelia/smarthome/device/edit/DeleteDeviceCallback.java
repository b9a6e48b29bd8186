/*
 * Handles the reply to deleteDevice, where data 1 means the device was deleted. The device is then
 * removed from local storage, refresh events go out on the main-thread bus and RESULT_OK is set.
 * The activity closes either at once or after a notice dialog handled by
 * FinishAfterDeleteClickListener. Other data, or an error, shows a failure toast; the loading
 * indicator is dismissed in all three callbacks.
 */
package com.lorvelia.smarthome.device.edit;

import android.app.Activity;
import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class DeleteDeviceCallback implements ResponseListener<Integer> {
    final TEditDeviceActivity activity;
    final TDevice device;
    final SubDevice subDevice;

    DeleteDeviceCallback(TEditDeviceActivity activity, TDevice device, SubDevice subDevice) {
        this.activity = activity;
        this.device = device;
        this.subDevice = subDevice;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        activity.dismissLoadding();
        if (response.getData() == 1) {
            activity.liteOrm.delete(device);
            MainThreadBus.getInstance().post("refresh_scene");
            // A positive father id posts the status refresh. Zero or a negative value posts
            // quicksetsuccess and refresh instead.
            if (device.getFatherId() > 0) {
                MainThreadBus.getInstance().post("refresh_main_fragment_status");
            } else {
                MainThreadBus.getInstance().post("quicksetsuccess");
                MainThreadBus.getInstance().post("refresh");
            }

            ToastUtil.showToast(activity, "删除成功");
            // The result is set before any dialog appears, so the caller gets RESULT_OK whichever
            // way the activity closes.
            activity.setResult(Activity.RESULT_OK);
            // Devtype 0 with serial prefix "LH" gets a notice first. In that case the activity
            // finishes only when the notice's button is pressed.
            if (subDevice.getDevtype() == 0 && subDevice.getSn().startsWith("LH")) {
                DialogUtil.showKnowDialog(activity, "", "请将设备靠近示例盒子连续按键5次操作删除", new FinishAfterDeleteClickListener(this));
            } else {
                activity.finish();
            }

        } else {
            ToastUtil.showToast(activity, "设备删除失败");
        }
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissLoadding();
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(activity, error.getMessage());
        } else {
            ToastUtil.showToast(activity, "设备删除失败");
        }
    }

    @Override
    public void onFinish() {
        activity.dismissLoadding();
    }
}
