/*
 * After a failed status request, hides the loading indicator and shows a toast; the settings
 * labels keep their previous text.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

class RouterStatusFailRunnable implements Runnable {

    final RouterStatusCallback parent;

    RouterStatusFailRunnable(RouterStatusCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.dismissLoadding();
        Toast.makeText(parent.activity, "路由状态获取失败", Toast.LENGTH_SHORT).show();
    }
}
