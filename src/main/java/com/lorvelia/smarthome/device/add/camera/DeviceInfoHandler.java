package com.lorvelia.smarthome.device.add.camera;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.hikvision.wifi.configuration.DeviceInfo;
import com.videogo.util.LogUtil;

/**
 * Handles devices found by bonjour ({@code what == 0}), by
 * {@code DeviceInfo.getState()}:
 *
 * <ul>
 *   <li>{@code WIFI} (first time) and {@code REPORT}: device joined Wi-Fi;
 *       stops configuration and moves to status 101.</li>
 *   <li>{@code PLAT} (first time, same serial): device reached the platform;
 *       cancels the overtime timer and moves to status 102.</li>
 *   <li>{@code NOTH}: device is already bound to an account; moves to
 *       status 10.</li>
 * </ul>
 */
class DeviceInfoHandler extends Handler {

    final TBindCameraActivity activity;

    DeviceInfoHandler(TBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what are ignored.
        if (msg.what != 0) {
            return;
        }
        // Stored before the null check, so deviceInfo can be left null.
        activity.deviceInfo = (DeviceInfo) msg.obj;
        if (activity.deviceInfo == null || activity.deviceInfo.getState() == null) {
            LogUtil.i("TBindCameraActivity", "接收到无效的bonjour信息 为空");
            return;
        }
        if (DeviceInfo.DevceState.WIFI == activity.deviceInfo.getState()) {
            // Repeated WIFI reports are ignored once joined, so status 101 is entered once this
            // way.
            if (activity.isWifiConnected) {
                return;
            }
            // The first serial seen is kept, and a later PLAT report must match it.
            activity.serialNo = activity.deviceInfo.getSerialNo();
            activity.isWifiConnected = true;
            LogUtil.i("TBindCameraActivity",
                    "接收到设备连接上wifi信息 " + activity.deviceInfo.toString());
            activity.stopConfigOnThread();
            activity.changeStatuss(101);
        } else if (DeviceInfo.DevceState.PLAT == activity.deviceInfo.getState()) {
            if (activity.isPlatConnected) {
                return;
            }
            // With no serial yet, any device is accepted. Otherwise a PLAT report from another
            // serial is dropped and no flag changes.
            if (activity.serialNo == null
                    || TextUtils.equals(activity.serialNo, activity.deviceInfo.getSerialNo())) {
                activity.serialNo = activity.deviceInfo.getSerialNo();
                // Both flags are set, so later checks needing both pass even if no WIFI report
                // came first.
                activity.isWifiConnected = true;
                activity.isPlatConnected = true;
                LogUtil.i("TBindCameraActivity",
                        "接收到设备连接上PLAT信息 " + activity.deviceInfo.toString());
                // The timer is cancelled before the status change, so the overtime does not follow
                // a successful platform report.
                activity.cancelOvertimeTimer();
                activity.changeStatuss(102);
            }
        } else if (DeviceInfo.DevceState.REPORT == activity.deviceInfo.getState()) {
            // REPORT has no first-time guard: each report overwrites serialNo and enters 101
            // again.
            activity.serialNo = activity.deviceInfo.getSerialNo();
            activity.isWifiConnected = true;
            LogUtil.i("TBindCameraActivity",
                    "接收到设备连接上wifi信息 " + activity.deviceInfo.toString());
            activity.stopConfigOnThread();
            activity.changeStatuss(101);
        } else if (DeviceInfo.DevceState.NOTH == activity.deviceInfo.getState()) {
            // NOTH leaves the flags and serialNo unchanged.
            activity.changeStatuss(10);
            LogUtil.i("DeviceInfo.NOTH", "设备已绑定到账号");
        }
    }
}
