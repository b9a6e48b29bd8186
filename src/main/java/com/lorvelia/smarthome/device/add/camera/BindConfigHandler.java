/*
 * Reacts to a bind-status query for TBindCameraActivity by starting configuration only when the
 * device is unbound. A device bound to the user or to another account, or a failed query, stops
 * configuration and calls bindCameraFailed. msg.obj must be a CameraManager.CameraCallbackResult.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.os.Handler;

import com.lechange.opensdk.api.bean.CheckDeviceBindOrNot;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.util.common.ToastUtil;

class BindConfigHandler extends Handler {


    final TBindCameraActivity activity;


    BindConfigHandler(TBindCameraActivity activity) {
        this.activity = activity;

    }


    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        CameraManager.CameraCallbackResult result = (CameraManager.CameraCallbackResult) msg.obj;

        // Unlike the two bound cases, a failed query (what not 0) shows no toast; it only stops
        // configuration and reports failure.
        if (msg.what == 0) {
            CheckDeviceBindOrNot.Response response = (CheckDeviceBindOrNot.Response) result.response;
            if (!response.data.isBind) {
                activity.startConfig();
                //未绑定，开始配置
            } else if (response.data.isBind && response.data.isMine) {

                ToastUtil.showToast(activity, "已经被自己绑定");
                // In each failure branch stopConfig runs before bindCameraFailed.
                activity.stopConfig();
                activity.bindCameraFailed();
            } else {
                ToastUtil.showToast(activity, "已经被他人绑定");
                activity.stopConfig();
                activity.bindCameraFailed();
            }

        } else {
            activity.stopConfig();
            activity.bindCameraFailed();
        }


    }


}
