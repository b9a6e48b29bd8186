/*
 * On a failed sync, hides the loading indicator and shows a retry toast; the screen stays open
 * with its entries intact.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

class WifiSyncFailedRunnable implements Runnable {

    final WifiSyncCallback callback;

    WifiSyncFailedRunnable(WifiSyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissLoadding();
        Toast.makeText(callback.activity, "Wi-Fi参数同步失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
