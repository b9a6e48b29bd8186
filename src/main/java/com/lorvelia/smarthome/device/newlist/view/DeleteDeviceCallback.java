/*
 * Handles the first-step delete check for a device and turns its reply into a confirmation dialog.
 * On success loading is hidden and the dialog text comes from the reply: for type "trigger" the
 * message is followed by one scene name per line, for other types the message alone, and with no
 * data a default question. The buttons are DeleteConfirmClickListener and
 * DeleteCancelClickListener, which read this object's device, subDevice and position to run or
 * abandon the delete. Errors show the error message or a default failure toast.
 */
package com.lorvelia.smarthome.device.newlist.view;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.router.TDeleteDeviceConfirm;
import com.lorvelia.smarthome.util.common.ToastUtil;

/**
 * 第一步删除设备时，初步检测删除结果
 */
class DeleteDeviceCallback implements ResponseListener<TDeleteDeviceConfirm> {
    final TDeviceFragment fragment;
    final TDevice device;
    final SubDevice subDevice;
    /**
     * Adapter position of the device, handed on to deleteDevice.
     */
    final int position;

    DeleteDeviceCallback(TDeviceFragment $this, TDevice device, SubDevice subDevice, int position) {
        this.fragment = $this;
        this.device = device;
        this.subDevice = subDevice;
        this.position = position;
    }

    @Override
    public void onSuccess(ApiResponse<TDeleteDeviceConfirm> result) {
        fragment.hideLoading();
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        if (result.getData() != null) {
            if (result.getData().getType().equals("trigger")) {
                // Example: message "M" with scene names A and B gives "M\nA\nB".
                StringBuffer sb = new StringBuffer();
                sb.append(result.getData().getMessage());
                for (String name : result.getData().getSceneNameList()) {
                    sb.append("\n" + name);
                }
                builder.setMessage(sb.toString());
            } else {
                builder.setMessage(result.getData().getMessage());
            }
        } else {
            builder.setMessage("是否确认删除该设备");
        }
        builder.setPositiveButton("确定", new DeleteConfirmClickListener(this));
        builder.setNegativeButton("取消", new DeleteCancelClickListener(this));
        builder.create().show();
    }

    @Override
    public void onError(RequestError error) {
        fragment.hideLoading();
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(TApplication.getContext(), error.getMessage());
        } else {
            ToastUtil.showToast(TApplication.getContext(), "删除失败");
        }
    }

    @Override
    public void onFinish() {

    }
}
