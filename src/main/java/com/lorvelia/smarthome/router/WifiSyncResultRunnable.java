/*
 * Finishes a Wi-Fi sync on the UI thread. The loading indicator is hidden first for every reply.
 * On success 0 it shows a toast, returns RESULT_OK with a "router_status" code built from the two
 * band switches and closes the screen; otherwise it shows a retry toast and stays open.
 */
package com.lorvelia.smarthome.router;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.lorvelia.smarthome.net.entity.router.TRouterResult;

class WifiSyncResultRunnable implements Runnable {

    final WifiSyncCallback callback;

    final TRouterResult result;

    WifiSyncResultRunnable(WifiSyncCallback callback, TRouterResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.activity.dismissLoadding();
        if (result != null && result.getSuccess() == 0) {
            Toast.makeText(callback.activity, "Wi-Fi参数同步成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            // The code comes from the switch pair (2.4G, 5G): both on gives 2, only 2.4G gives 0,
            // only 5G gives 1 and both off gives 3.
            if (callback.activity.switch2_4G.isChecked() && callback.activity.switch5G.isChecked()) {
                intent.putExtra("router_status", 2);
            } else if (callback.activity.switch2_4G.isChecked() && !callback.activity.switch5G.isChecked()) {
                intent.putExtra("router_status", 0);
            } else if (!callback.activity.switch2_4G.isChecked() && callback.activity.switch5G.isChecked()) {
                intent.putExtra("router_status", 1);
            } else {
                intent.putExtra("router_status", 3);
            }
            // setResult comes before finish so that the caller receives the code.
            callback.activity.setResult(Activity.RESULT_OK, intent);
            callback.activity.finish();
        } else {
            Toast.makeText(callback.activity, "Wi-Fi参数同步失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
