/*
 * On the UI thread after the guest-network save request fails, it hides the activity's loading
 * indicator and shows a retry toast.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

class GuestNetSetFailTask implements Runnable {

    final GuestNetSetCallback parent;

    GuestNetSetFailTask(GuestNetSetCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.dismissLoadding();
        Toast.makeText(parent.activity, "访客网络设置失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
