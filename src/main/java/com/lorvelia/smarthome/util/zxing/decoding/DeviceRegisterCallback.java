/*
 * Handles the server's reply to registering the scanned camera, using the name, openId and sn
 * captured at construction together with the activity's cameraInfo. On success it builds a
 * TDevice, saves it locally, posts it on MainThreadBus and moves to TQuickConfigActivity. On error
 * it reports the failure to the activity and asks the server, through DeviceApi, to delete the
 * camera.
 */
package com.lorvelia.smarthome.util.zxing.decoding;

import android.content.Intent;
import android.text.TextUtils;

import com.lorvelia.net.RequestError;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.device.add.common.TQuickConfigActivity;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.net.api.DeviceApi;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.device.TDeviceId;
import com.lorvelia.smarthome.net.entity.main.TDeviceAddInfo;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;
import com.videogo.openapi.EZOpenSDK;

// 通过绑定请求到服务器注册设备
class DeviceRegisterCallback implements ResponseListener<TDeviceId> {

    final CaptureActivity activity;

    final String deviceName;

    final String openId;

    final String sn;

    DeviceRegisterCallback(CaptureActivity activity, String deviceName, String openId, String sn) {
        this.activity = activity;
        this.deviceName = deviceName;
        this.openId = openId;
        this.sn = sn;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(ApiResponse<TDeviceId> response) {
        activity.dismissLoadding();
        // Only a response with a nonzero device id goes further; a null body or a devid of 0 only
        // dismisses the loading indicator and leaves the activity open.
        if (response.getData() != null && response.getData().getDevid() != 0) {

            TDevice device = new TDevice();
            device.setDevname(deviceName);
            device.setOnline(1);
            device.setOpenid(openId);
            device.setSn(sn);
            device.setAuthCode(activity.cameraInfo.getCode());
            device.setDevid(response.getData().getDevid());
            TApplication.getLiteOrm().save(device);
            // Two events are posted in order: first the string "quicksetsuccess", then a
            // TDeviceAddInfo that wraps the same device.
            MainThreadBus.getInstance().post("quicksetsuccess");

            TDeviceAddInfo deviceAddInfo = new TDeviceAddInfo();
            deviceAddInfo.settDevice(device);

            MainThreadBus.getInstance().post(deviceAddInfo);

            Intent nintent = new Intent(activity, TQuickConfigActivity.class);
            nintent.putExtra("device", device);
            activity.startActivity(nintent);

            activity.finish();
        }

    }

    @Override
    public void onError(RequestError error) {
        activity.dismissLoadding();
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(activity, error.getMessage());
        } else {
            ToastUtil.showToast(activity, "摄像头注册失败");
        }
        // Message 12 goes out before the cleanup request, so the activity learns of the failure
        // whatever happens to the delete.
        activity.sendMessage(12);
        String type;
        String token;
        // Type 4 maps to "1" with the CameraManager token; any other type, including 5, maps to
        // "0" with the EZOpenSDK access token.
        if (activity.cameraInfo.getDevType() == 4) {
            type = "1";
            token = CameraManager.getInstance().getToken();
        } else {
            type = "0";
            token = EZOpenSDK.getInstance().getEZAccessToken().getAccessToken();
        }
        DeviceApi api = new DeviceApi();
        // NoOpIntegerCallback ignores the outcome, so a failed delete is neither retried nor
        // shown.
        api.deleteCameraBySerial(type, token, openId, new NoOpIntegerCallback(this));
    }

}
