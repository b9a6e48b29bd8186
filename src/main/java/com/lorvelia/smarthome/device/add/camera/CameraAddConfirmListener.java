package com.lorvelia.smarthome.device.add.camera;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.lorvelia.smarthome.util.common.ToastUtil;

/**
 * Dialog confirm button. Queries the add verify code when the camera info
 * carries a code; otherwise shows an error toast and closes the dialog.
 */
class CameraAddConfirmListener implements DialogInterface.OnClickListener {

    final TAddCameraByMac.MacAddHost owner;

    CameraAddConfirmListener(TAddCameraByMac.MacAddHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null camera info and an empty code are handled alike: the add is not attempted and the
        // dialog closes.
        if (owner.activity.cameraInfo == null || TextUtils.isEmpty(owner.activity.cameraInfo.getCode())) {
            ToastUtil.showToast(owner.activity, "摄像头添加失败");
            dialog.dismiss();
        } else {
            // The dialog stays open on this path; only the error branch dismisses it here.
            owner.activity.addQueryCameraAddVerifyCode();
        }
    }
}
