/*
 * On the UI thread after the guest Wi-Fi read fails, it hides the loading indicator and shows a
 * read-failure toast.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

class GuestWifiFailTask implements Runnable {

    final GuestWifiCallback parent;

    GuestWifiFailTask(GuestWifiCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.dismissLoadding();
        Toast.makeText(parent.activity, "读取访客网络信息失败", Toast.LENGTH_SHORT).show();
    }
}
