/*
 * Handles the server reply to registering a camera during quick add. A success with a non-zero
 * device id builds and saves a local TDevice from the captured name, openId and sn plus the
 * camera's auth code, announces it on MainThreadBus and moves to TQuickConfigActivity. An error
 * reports failure to the activity and asks the server to delete the camera by openId, ignoring
 * that reply.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.Intent;
import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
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

class QuickAddCallback implements ResponseListener<TDeviceId> {
    /**
     * Values handed in through the constructor and used to fill the saved device.
     */
    final String deviceName;
    final String openId;
    final String sn;
    final TAddCameraByMac activity;

    QuickAddCallback(TAddCameraByMac activity, String deviceName, String openId,
                     String sn)
    {
        this.activity = activity;
        this.deviceName = deviceName;
        this.openId = openId;
        this.sn = sn;
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissLoadding();
        if (!TextUtils.isEmpty(error.getMessage()))
            ToastUtil.showToast(activity, error.getMessage());
        else
            ToastUtil.showToast(activity, "摄像头注册失败");
        activity.sendMessage(12);
        String cameraType;
        String accessToken;
        // Device type 4 uses cameraType 1 with the token from CameraManager; every other type uses
        // 0 with the EZOpenSDK access token.
        if (activity.cameraInfo.getDevType() == 4) {
            cameraType = "1";
            accessToken = CameraManager.getInstance().getAccessToken();
        } else {
            cameraType = "0";
            accessToken = EZOpenSDK.getInstance().getEZAccessToken().getAccessToken();
        }
        new DeviceApi().deleteCameraBySerial(cameraType, accessToken, openId, new EmptyIntegerCallback(this));
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(ApiResponse<TDeviceId> response) {
        activity.dismissLoadding();
        // A null payload or a devid of 0 counts as no registration: only the loading dialog is
        // dismissed and nothing is saved or posted.
        if ((response.getData() != null) && (response.getData().getDevid() != 0)) {
            TDevice device = new TDevice();
            device.setDevname(deviceName);
            device.setOnline(1);
            device.setOpenid(openId);
            device.setSn(sn);
            device.setAuthCode(activity.cameraInfo.getCode());
            device.setDevid(response.getData().getDevid());
            TApplication.getLiteOrm().save(device);
            // Two events go out: the plain string quicksetsuccess and a TDeviceAddInfo wrapping
            // the saved device.
            MainThreadBus.getInstance().post("quicksetsuccess");
            TDeviceAddInfo addInfo = new TDeviceAddInfo();
            addInfo.settDevice(device);
            MainThreadBus.getInstance().post(addInfo);
            Intent intent = new Intent(activity, TQuickConfigActivity.class);
            intent.putExtra("device", device);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
