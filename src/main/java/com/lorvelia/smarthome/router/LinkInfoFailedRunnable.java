/*
 * Runs on the UI thread after the connection-settings fetch fails, hiding the loading view and
 * showing a failure toast.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

class LinkInfoFailedRunnable implements Runnable {
    final LinkInfoCallback callback;
    LinkInfoFailedRunnable(LinkInfoCallback callback) { this.callback = callback; }
    @Override public void run() {
        callback.activity.dismissLoadding();
        Toast.makeText(callback.activity, "获取上网设置信息失败", Toast.LENGTH_SHORT).show();
    }
}
