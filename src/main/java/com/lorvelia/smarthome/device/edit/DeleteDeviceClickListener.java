/*
 * Confirm button of a delete dialog opened directly from the edit-device activity. It dismisses
 * the dialog and picks the delete path by serial-number prefix, reading the device and subdevice
 * from the activity at click time.
 */
package com.lorvelia.smarthome.device.edit;

import android.content.DialogInterface;

class DeleteDeviceClickListener implements DialogInterface.OnClickListener {
    final TEditDeviceActivity activity;

    DeleteDeviceClickListener(TEditDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 海尔设备走单独的删除流程
        if (activity.device.getSn().startsWith("haier")) {
            activity.deleteUHome(activity.device);
        } else {
            activity.deleteDevice(activity.subDevice, activity.device);
        }
    }
}
