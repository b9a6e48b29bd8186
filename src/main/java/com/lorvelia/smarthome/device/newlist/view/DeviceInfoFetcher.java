/*
 * Runnable that asks EZOpenSDK for the info of the camera whose serial is the device's openid, and
 * reports the outcome to fragment.handler. The message carries the EZDeviceInfo only when its
 * serial equals the openid; otherwise, or when the SDK throws BaseException, obj stays null, which
 * DeviceInfoHandler treats as a failed query.
 */
package com.lorvelia.smarthome.device.newlist.view;

import android.os.Message;
import android.text.TextUtils;

import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * 获取摄像头设备信息
 */
class DeviceInfoFetcher implements Runnable {
    final TDeviceFragment fragment;
    final TDevice device;

    DeviceInfoFetcher(TDeviceFragment $this, TDevice device) {
        this.fragment = $this;
        this.device = device;
    }

    @Override
    public void run() {
        try {
            fragment.isLoading = true;
            EZDeviceInfo deviceInfo = EZOpenSDK.getInstance().getDeviceInfo(device.getOpenid());
            Message msg = Message.obtain();
            msg.what = 1;
            if (TextUtils.equals(deviceInfo.getDeviceSerial(), device.getOpenid())) { // 当设备存在时才继续下一步操作
                msg.obj = deviceInfo;
            }
            fragment.handler.sendMessage(msg);
        } catch (BaseException e) {
            Message msg = Message.obtain();
            fragment.handler.sendMessage(msg);
            e.printStackTrace();
        }
    }
}
