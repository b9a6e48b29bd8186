/*
 * Handles the reply to a device edit request and carries the up and down limits that were sent, so
 * the success path can copy them into the activity's device. Both outcomes are moved to the UI
 * thread without checking whether the activity is finishing.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;

class DeviceEditCallback implements ResultCallback<TRouterResult> {

    final TRouterDeviceEditActivity activity;
    /**
     * Written into the device only after the server accepts the edit.
     */
    final String upLimit;
    final String downLimit;

    DeviceEditCallback(TRouterDeviceEditActivity activity, String upLimit, String downLimit) {
        this.activity = activity;
        this.upLimit = upLimit;
        this.downLimit = downLimit;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        activity.runOnUiThread(new DeviceEditFailRunnable(this));
    }

    @Override
    public void onSuccess(TRouterResult result) {
        activity.runOnUiThread(new DeviceEditResultRunnable(this, result));
    }
}
