/*
 * Runs on the UI thread when the upgrade request fails and only shows a retry toast; the views set
 * by UpdateClickListener stay as they are.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

class UpdateFailedRunnable implements Runnable {

    final UpdateRequestCallback callback;

    UpdateFailedRunnable(UpdateRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.clickListener.activity, "路由更新失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
