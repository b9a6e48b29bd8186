/*
 * Applies a fetched Wi-Fi setting on the UI thread. With success 0 it stores the result in
 * wifiSetting, fills the form through setData and then hides the loading indicator.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

import com.lorvelia.smarthome.net.entity.router.TWifiSetting;

class WifiSettingResultRunnable implements Runnable {

    final WifiSettingCallback callback;

    final TWifiSetting result;

    WifiSettingResultRunnable(WifiSettingCallback callback, TWifiSetting result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (result != null && result.getSuccess() == 0) {
            callback.activity.wifiSetting = result;
            callback.activity.setData(result);
            callback.activity.dismissLoadding();
        } else {
            // A null reply or a non-zero success code is handled like a failed request: the
            // loading indicator is hidden, a toast is shown and the screen closes.
            callback.activity.dismissLoadding();
            Toast.makeText(callback.activity, "Wi-Fi信息获取失败，请重试", Toast.LENGTH_SHORT).show();
            callback.activity.finish();
        }
    }
}
