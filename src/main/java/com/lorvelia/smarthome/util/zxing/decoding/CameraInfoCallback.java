/*
 * Handles the server reply to the camera-info lookup that follows a scan, stores the returned
 * TCameraInfo in activity.cameraInfo and chooses the next step. Based on the account state, the
 * device type and which SDK token is present, it either refuses, probes the device on a worker
 * thread, checks the binding, or hands off to TAddCameraActivity. Every failure path shows a
 * message and restarts scanning. The loading indicator is dismissed first in both onSuccess and
 * onError.
 */
package com.lorvelia.smarthome.util.zxing.decoding;

import android.content.Intent;
import android.text.TextUtils;

import com.lorvelia.net.RequestError;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.device.add.camera.TAddCameraActivity;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.net.entity.camera.TCameraInfo;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.videogo.openapi.EZOpenSDK;

// 处理扫码后获取到的摄像头信息
class CameraInfoCallback implements ResponseListener<TCameraInfo> {

    final CaptureActivity activity;

    CameraInfoCallback(CaptureActivity activity) {this.activity = activity;}

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(ApiResponse<TCameraInfo> response) {
        activity.dismissLoadding();
        if (response.getData() != null) {
            // This is stored before any branch is chosen because ProbeDeviceRunnable and the later
            // handlers read it from the activity.
            activity.cameraInfo = response.getData();
            // A nonempty value from getUserIdIfChanged blocks adding the device, whatever its
            // type.
            if (!TextUtils.isEmpty(CommonUtils.getUserIdIfChanged())) {
                DialogUtil.showKnowDialog(activity,
                        "",
                        "共享成员无权限添加该设备",
                        new SharedAccessDeniedListener(this));
            } else if (activity.cameraInfo.getDevType() == 5 && !TextUtils.isEmpty(EZOpenSDK.getInstance().getEZAccessToken().getAccessToken())) {

                // ProbeDeviceRunnable calls the SDK synchronously, so it runs on a new thread and
                // returns its result through activity.sendMessage.
                new Thread(new ProbeDeviceRunnable(this)).start();
            } else if (activity.cameraInfo.getDevType() == 4 && !TextUtils.isEmpty(CameraManager.getInstance().getToken())) {
                activity.checkOnBindandline();
            } else if (activity.cameraInfo.getDevType() == 4 || activity.cameraInfo.getDevType() == 5) {
                // The branches are tried in order, so a type 4 or 5 device whose matching token is
                // empty ends up here; for example, type 4 with an empty CameraManager token skips
                // checkOnBindandline and opens TAddCameraActivity.
                Intent intent = new Intent(activity, TAddCameraActivity.class);
                intent.putExtra("camera_info", activity.cameraInfo);
                intent.putExtra("device_sn", activity.sn);
                activity.startActivity(intent);
                activity.finish();
            } else {
                ToastUtil.showToast(activity, "未知错误");
                activity.restartScan();
            }
        } else {
            ToastUtil.showToast(activity, "获取设备信息失败，请确保你扫描的是青禾智能产品二维码");
            activity.restartScan();
        }
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissLoadding();
        if (!TextUtils.isEmpty(error.getMessage())) {
            // The server's message is preferred; the generic text appears only when that message
            // is null or empty.
            ToastUtil.showToast(activity.context, error.getMessage());
        } else {
            ToastUtil.showToast(activity.context, "获取设备信息失败，请确保你扫描的是青禾智能产品二维码");
        }
        activity.restartScan();
    }

}
