/*
 * On a failed fetch, hides the loading indicator, shows a toast that the Wi-Fi info could not be
 * read and closes the settings screen.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

class WifiSettingFailedRunnable implements Runnable {

    final WifiSettingCallback callback;

    WifiSettingFailedRunnable(WifiSettingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoadding();
        Toast.makeText(callback.activity, "Wi-Fi信息获取失败，请重试", Toast.LENGTH_SHORT).show();
        callback.activity.finish();
    }
}
