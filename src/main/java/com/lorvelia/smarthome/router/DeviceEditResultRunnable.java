/*
 * Finishes a device edit on the UI thread. A non-zero success code shows a failure toast and keeps
 * the screen open. Otherwise the new limits are stored on the device, the device is posted on
 * MainThreadBus, and the screen closes.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

import com.lorvelia.smarthome.net.entity.router.TRouterResult;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class DeviceEditResultRunnable implements Runnable {

    final DeviceEditCallback parent;
    final TRouterResult result;

    DeviceEditResultRunnable(DeviceEditCallback parent, TRouterResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        parent.activity.dismissLoadding();
        // A null result counts as success here.
        if (result != null && result.getSuccess() != 0) {
            Toast.makeText(parent.activity, "设备编辑失败，请重试", Toast.LENGTH_SHORT).show();
        } else {
            parent.activity.device.setUpLimit(parent.upLimit);
            parent.activity.device.setDownLimit(parent.downLimit);
            // Posted after both limits are set, so receivers get the updated device.
            MainThreadBus.getInstance().post(parent.activity.device);
            Toast.makeText(parent.activity, "设备编辑成功", Toast.LENGTH_SHORT).show();
            parent.activity.finish();
        }
    }
}
