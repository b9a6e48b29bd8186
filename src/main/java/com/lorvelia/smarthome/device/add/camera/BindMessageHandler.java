/*
 * Routes the bind flow's messages to activity steps by msg.what. Codes other than 16, 17, 19 and
 * 1000 fall through the switch and are ignored.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.os.Handler;
import android.os.Message;

/**
 * Dispatches the bind flow's messages: 16 checks online, 17 binds the
 * device, 19 adds it to the gateway, 1000 falls back to Wi-Fi pairing.
 */
class BindMessageHandler extends Handler {

    final TBindCameraActivity activity;

    BindMessageHandler(TBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 16:
                activity.checkOnline();
                break;

            case 17:
                activity.bindDevice();
                break;

            case 19:
                // The sn, category name and serial are read from myCameraInfo when message 19
                // arrives, so it has to be non-null by then.
                activity.addToGateWay(
                        activity.myCameraInfo.getSn(),
                        activity.myCameraInfo.getCatName(),
                        activity.myCameraInfo.getSerial());
                break;

            case 1000:
                // Message 1000 acts only while the camera is still offline. It switches to
                // wifipair mode, stops the current configuration and cancels any queued
                // progressPoll on mHandler before polling the online state again.
                if (activity.isOffline) {
                    activity.mConfigStatus = TBindCameraActivity.ConfigStatus.wifipair;
                    activity.stopConfig();
                    activity.mHandler.removeCallbacks(activity.progressPoll);
                    activity.checkOnline();
                }
                break;
        }
    }
}
