/*
 * Turns the server's pre-delete check into a confirmation dialog. The dialog shows the reply's
 * message, and for type "trigger" each scene name is added on its own line. On confirm,
 * DeleteConfirmClickListener uses this object's activity, device and subdevice to start the actual
 * delete. An error only shows its message.
 */
package com.lorvelia.smarthome.device.edit;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.router.TDeleteDeviceConfirm;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.ToastUtil;

class DeleteConfirmCallback implements ResponseListener<TDeleteDeviceConfirm> {
    final TEditDeviceActivity activity;
    final TDevice device;
    final SubDevice subDevice;

    DeleteConfirmCallback(TEditDeviceActivity activity, TDevice device, SubDevice subDevice) {
        this.activity = activity;
        this.device = device;
        this.subDevice = subDevice;
    }

    @Override
    public void onSuccess(ApiResponse<TDeleteDeviceConfirm> response) {
        String msg;
        // A trigger reply with message "X" and scenes ["A","B"] gives msg "X\nA\nB". A null scene
        // list adds nothing, and an empty message leaves only the scene lines.
        if (response.getData().getType().equals("trigger")) {
            StringBuilder messBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(response.getData().getMessage())) {
                messBuilder.append(response.getData().getMessage());
            }
            if (response.getData().getSceneNameList() != null) {
                for (String name : response.getData().getSceneNameList()) {
                    messBuilder.append("\n" + name);
                }
            }
            msg = messBuilder.toString();
        } else {
            msg = response.getData().getMessage();
        }

        // An empty result from either branch falls back to a default delete question, so the
        // dialog never shows blank text.
        if (TextUtils.isEmpty(msg)) {
            msg = "是否要删除设备";
        }
        DialogUtil.showDeleteDialog(activity, "", msg, new DeleteConfirmClickListener(this));
    }

    @Override
    public void onError(RequestError error) {
        // When the error message is empty, nothing is shown and no dialog opens.
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(activity, error.getMessage());
        }
    }

    @Override
    public void onFinish() {

    }
}
