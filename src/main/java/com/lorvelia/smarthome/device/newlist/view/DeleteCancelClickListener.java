/*
 * Negative-button handler of the first-step delete dialog built by DeleteDeviceCallback; it hides
 * the fragment's loading indicator and closes the dialog without deleting anything.
 */
package com.lorvelia.smarthome.device.newlist.view;

import android.content.DialogInterface;

/**
 * 第一步删除设备时，取消删除
 */
class DeleteCancelClickListener implements DialogInterface.OnClickListener {
    final DeleteDeviceCallback handler;

    DeleteCancelClickListener(DeleteDeviceCallback $this) {
        this.handler = $this;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        handler.fragment.hideLoading();
        dialog.dismiss();
    }
}
