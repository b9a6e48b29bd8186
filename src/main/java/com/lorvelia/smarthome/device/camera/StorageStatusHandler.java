/*
 * Turns a storage status query result into the SD card label on the camera settings screen,
 * storing the text in storageStatusText and showing it in txtSDStatus. Message code 1 means the
 * activity's storageStatusList is ready, and only its first entry is examined. Any other code, or
 * a null or empty list, shows the no card text.
 */
package com.lorvelia.smarthome.device.camera;

import android.os.Handler;
import android.os.Message;

import com.videogo.openapi.bean.EZStorageStatus;

class StorageStatusHandler extends Handler {
    private final TCameraSettingActivity activity;

    StorageStatusHandler(TCameraSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (activity.storageStatusList != null && activity.storageStatusList.size() > 0) {
                // The first entry is kept in activity.storageStatus as well as being read here.
                activity.storageStatus = activity.storageStatusList.get(0);
                // If that entry is null, neither the stored text nor the label changes.
                if (activity.storageStatus != null) {
                    // Status 1 is the only value that means no card; status 0 and every other
                    // value show the normal text.
                    if (activity.storageStatus.getStatus() == 0) {
                        activity.storageStatusText = "存储卡正常";
                        activity.txtSDStatus.setText(activity.storageStatusText);
                    } else if (activity.storageStatus.getStatus() == 1) {
                        activity.storageStatusText = "未检测到存储卡";
                        activity.txtSDStatus.setText(activity.storageStatusText);
                    } else {
                        activity.storageStatusText = "存储卡正常";
                        activity.txtSDStatus.setText(activity.storageStatusText);
                    }
                }
            } else {
                activity.storageStatusText = "未检测到存储卡";
                activity.txtSDStatus.setText(activity.storageStatusText);
            }
        } else {
            activity.storageStatusText = "未检测到存储卡";
            activity.txtSDStatus.setText(activity.storageStatusText);
        }
    }
}
