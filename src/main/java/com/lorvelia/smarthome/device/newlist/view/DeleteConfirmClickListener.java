/*
 * Positive-button handler of the first-step delete dialog; it dismisses the dialog and then starts
 * the actual delete request.
 */
package com.lorvelia.smarthome.device.newlist.view;

import android.content.DialogInterface;

/**
 * 第一步删除设备时，确认删除
 */
class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    final DeleteDeviceCallback handler;

    DeleteConfirmClickListener(DeleteDeviceCallback $this) {
        this.handler = $this;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();

        // Devices whose sn starts with the checked prefix go to removeDevice; all others go to
        // deleteDevice with the sub-device and list position.
        if (handler.device.getSn().startsWith("haier")) {
            handler.fragment.removeDevice(handler.device);
        } else {
            handler.fragment.deleteDevice(handler.subDevice, handler.device, handler.position);
        }
    }
}
