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
    final String deviceName;
    final String openId;
    final String sn;
    final TAddCameraByMac activity;

    /**
     * Keeps the name, open id and serial of the camera being registered, so the result callbacks
     * can build the device record or undo the registration.
     */
    QuickAddCallback(TAddCameraByMac paramTAddCameraByMac, String paramString1, String paramString2,
                     String paramString3)
    {
        activity = paramTAddCameraByMac;
        deviceName = paramString1;
        openId = paramString2;
        sn = paramString3;
    }

    @Override
    public void onError(RequestError paramRequestError) {
        activity.dismissLoadding();
        if (!TextUtils.isEmpty(paramRequestError.getMessage()))
            ToastUtil.showToast(activity, paramRequestError.getMessage());
        else
            ToastUtil.showToast(activity, "摄像头注册失败");
        activity.sendMessage(12);
        String str1;
        String str2;
        // Device type 4 is deleted with type "1" and the CameraManager token; every other type
        // uses "0" and the EZOpenSDK token.
        if (activity.cameraInfo.getDevType() == 4) {
            str1 = "1";
            str2 = CameraManager.getInstance().getAccessToken();
        } else {
            str1 = "0";
            str2 = EZOpenSDK.getInstance().getEZAccessToken().getAccessToken();
        }
        // The delete result is ignored; EmptyIntegerCallback does nothing with it.
        new DeviceApi().deleteCameraBySerial(str1, str2, openId, new EmptyIntegerCallback(this));
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(ApiResponse<TDeviceId> paramApiResponse) {
        activity.dismissLoadding();
        // A missing body or a devid of 0 counts as no result: only the loading view is dismissed,
        // with no toast and no message.
        if ((paramApiResponse.getData() != null) && (paramApiResponse.getData().getDevid() != 0)) {
            TDevice localTDevice = new TDevice();
            localTDevice.setDevname(deviceName);
            // The new record is marked online (1) and carries the auth code from the looked-up
            // camera info.
            localTDevice.setOnline(1);
            localTDevice.setOpenid(openId);
            localTDevice.setSn(sn);
            localTDevice.setAuthCode(activity.cameraInfo.getCode());
            localTDevice.setDevid(paramApiResponse.getData().getDevid());
            TApplication.getLiteOrm().a(localTDevice);
            // Listeners get the "quicksetsuccess" string first, then the add info with the device,
            // before the config screen opens.
            MainThreadBus.getInstance().post("quicksetsuccess");
            TDeviceAddInfo localTDeviceAddInfo = new TDeviceAddInfo();
            localTDeviceAddInfo.settDevice(localTDevice);
            MainThreadBus.getInstance().post(localTDeviceAddInfo);
            Intent localIntent = new Intent(activity, TQuickConfigActivity.class);
            localIntent.putExtra("device", localTDevice);
            activity.startActivity(localIntent);
            // Finishing after startActivity takes this screen off the back stack.
            activity.finish();
        }
    }
}
