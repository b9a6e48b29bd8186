/*
 * On a failed edit request, hides the loading indicator and asks the user to retry, leaving the
 * screen open.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

class DeviceEditFailRunnable implements Runnable {

    final DeviceEditCallback parent;

    DeviceEditFailRunnable(DeviceEditCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.dismissLoadding();
        Toast.makeText(parent.activity, "设备编辑失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
