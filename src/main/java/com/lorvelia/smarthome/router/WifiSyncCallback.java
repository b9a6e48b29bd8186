/*
 * Routes the Wi-Fi sync reply to the UI thread: a failure goes to WifiSyncFailedRunnable, and any
 * reply goes to WifiSyncResultRunnable for checking.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;

import okhttp3.Call;

class WifiSyncCallback implements ResultCallback<TRouterResult> {

    final TWiFiSettingActivity activity;

    WifiSyncCallback(TWiFiSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.runOnUiThread(new WifiSyncFailedRunnable(this));
    }

    @Override
    public void onSuccess(TRouterResult result) {
        activity.runOnUiThread(new WifiSyncResultRunnable(this, result));
    }
}
