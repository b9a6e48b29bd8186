/*
 * Runs on a background thread to fetch a camera's storage card status from the EZOpenSDK by device
 * serial. It stores the list on the settings activity, then signals the activity's handler with 1
 * for success or 0 for failure.
 */
package com.lorvelia.smarthome.device.camera;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;

class StorageStatusFetcher implements Runnable {
    final TCameraSettingActivity parent;
    final EZDeviceInfo deviceInfo;

    StorageStatusFetcher(TCameraSettingActivity parent, EZDeviceInfo deviceInfo) {
        this.parent = parent;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void run() {
        try {
            parent.storageStatusList = EZOpenSDK.getInstance().getStorageStatus(deviceInfo.getDeviceSerial());
            parent.mHandler.sendEmptyMessage(0x01);
        } catch (BaseException e) {
            parent.mHandler.sendEmptyMessage(0x00);
            e.printStackTrace();
        }
    }
}
