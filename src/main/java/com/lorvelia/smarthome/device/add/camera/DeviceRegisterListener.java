/*
 * Handles the server's reply to registering a bound camera as a device. On success with a nonzero
 * device id, it builds a TDevice from the constructor values and the activity's auth code, saves
 * it through LiteOrm, posts events on MainThreadBus and moves to TQuickConfigActivity. On failure
 * it reports the error, marks the bind as failed and asks the server to delete the camera entry
 * for openId, through a listener that ignores the outcome.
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

class DeviceRegisterListener implements ResponseListener<TDeviceId>{

    final TBindCameraActivity activity;
    final String deviceName;
    final String openId;
    final String serialNumber;



    /**
     * deviceName, openId and serialNumber are captured when the request is made and copied into
     * the saved TDevice. openId also identifies the camera to delete on failure.
     */
    DeviceRegisterListener(TBindCameraActivity activity,String deviceName, String openId, String serialNumber)
    {
        this.activity =activity;
        this.deviceName =deviceName;
        this.openId=openId;
        this.serialNumber=serialNumber;
    }
    @Override
    public void onFinish() {

    }

    @Override
    public void onError(RequestError error) {
        // A null or empty error message falls back to a fixed registration-failed toast.
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(activity, error.getMessage());
        } else {
            ToastUtil.showToast(activity, "摄像头注册失败");
        }
        activity.bindCameraFailed();

        String type;
        String accessToken;
        // devType 4 sends type "1" with CameraManager's token; any other type sends "0" with the
        // EZOpenSDK token.
        if (activity.myCameraInfo.getDevType() == 4) {
            type = "1";
            accessToken = CameraManager.getInstance().getAccessToken();
        } else {
            type = "0";
            accessToken =  EZOpenSDK.getInstance().getEZAccessToken().getAccessToken();
        }

        // EmptyIntegerListener discards the delete result, so a failed cleanup is never reported.
        new DeviceApi().deleteCameraBySerial(type, accessToken, openId, new EmptyIntegerListener(this));

    }

    @Override
    public void onSuccess(ApiResponse<TDeviceId> stringApiResponse) {

        if (stringApiResponse.getData() != null) {
            // A zero devid counts as no registration: nothing is saved, no event is posted,
            // bindCameraFailed is not called and the activity stays open.
            if (stringApiResponse.getData().getDevid()!=0) {
                //设备注册成功，存本地数据库并且发事件通知其他页面
                TDevice device = new TDevice();

                device.setDevname(deviceName);
                device.setOnline(1);
                device.setOpenid(openId);
                device.setSn(serialNumber);
                device.setAuthCode(activity.myCameraInfo.getCode());
                device.setDevid(stringApiResponse.getData().getDevid());
                // The local save happens before both events and the navigation, in that order.
                TApplication.getLiteOrm().save(device);

                // A plain string event is posted first, then a TDeviceAddInfo carrying the new
                // device, both on MainThreadBus.
                MainThreadBus.getInstance().post("quicksetsuccess");

                TDeviceAddInfo deviceAddInfo = new TDeviceAddInfo();
                deviceAddInfo.settDevice(device);
                MainThreadBus.getInstance().post(deviceAddInfo);


                Intent intent = new Intent(activity, TQuickConfigActivity.class);
                intent.putExtra("device", device);
                activity.startActivity(intent);
                // The bind screen closes only after TQuickConfigActivity has been started with the
                // device extra.
                activity.finish();
            }
        }
    }
}
