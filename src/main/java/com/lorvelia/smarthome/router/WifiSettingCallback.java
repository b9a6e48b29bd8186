/*
 * Routes the Wi-Fi settings fetch to the UI thread: a failure goes to WifiSettingFailedRunnable,
 * and any reply goes to WifiSettingResultRunnable, which decides whether it is usable.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.api.ResultCallback;
import com.lorvelia.smarthome.net.entity.router.TWifiSetting;

import okhttp3.Call;

class WifiSettingCallback implements ResultCallback<TWifiSetting> {

    final TWiFiSettingActivity activity;

    WifiSettingCallback(TWiFiSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.runOnUiThread(new WifiSettingFailedRunnable(this));
    }

    @Override
    public void onSuccess(TWifiSetting result) {
        activity.runOnUiThread(new WifiSettingResultRunnable(this, result));
    }
}
