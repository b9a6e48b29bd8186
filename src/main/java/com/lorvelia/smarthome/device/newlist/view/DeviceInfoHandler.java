/*
 * Handles the message sent by DeviceInfoFetcher. When obj is an EZDeviceInfo, it takes the camera
 * info at index 0 through ImageLoader.getCameraInfo and, for what equal to 1 and an attached
 * context, starts PlayActivity with the camera info, device info and the fragment's
 * selectedDevice. Any other obj, including null, ends loading and shows a query-failed toast.
 */
package com.lorvelia.smarthome.device.newlist.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.device.camera.hk.play.PlayActivity;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.image.ImageLoader;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * 获取摄像头信息的消息处理器
 */
class DeviceInfoHandler extends Handler {
    final TDeviceFragment fragment;

    DeviceInfoHandler(TDeviceFragment $this) {
        this.fragment = $this;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof EZDeviceInfo) {
            EZDeviceInfo deviceInfo = (EZDeviceInfo) msg.obj;
            final EZCameraInfo mCameraInfo = ImageLoader.getCameraInfo(deviceInfo, 0);
            fragment.isLoading = false;

            if (msg.what == 1) {
                //获取设备成功，跳转至视频播放界面
                if (fragment.getContext() != null) {
                    Intent intent = new Intent(fragment.getContext(), PlayActivity.class);
                    intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", mCameraInfo);
                    intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
                    intent.putExtra("device", fragment.selectedDevice);
                    fragment.startActivity(intent);
                }
            }
        } else {
            fragment.isLoading = false;
            ToastUtil.showToast(TApplication.getContext(), "查询摄像头信息失败");
        }
    }
}
