/*
 * Confirm button of the delete dialog opened by DeleteConfirmCallback. It dismisses the dialog and
 * picks the delete path by the device's serial-number prefix, using the device and subdevice
 * captured in that callback.
 */
package com.lorvelia.smarthome.device.edit;

import android.content.DialogInterface;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    final DeleteConfirmCallback parent;

    DeleteConfirmClickListener(DeleteConfirmCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 海尔设备走单独的删除流程
        if (parent.device.getSn().startsWith("haier")) {
            parent.activity.deleteUHome(parent.device);
        } else {
            parent.activity.deleteDevice(parent.subDevice, parent.device);
        }
    }
}
