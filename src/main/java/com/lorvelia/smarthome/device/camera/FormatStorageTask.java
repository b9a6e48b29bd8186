/*
 * Runs the SD card format call on a background thread and reports to the activity's handler:
 * message 1 when formatStorage returns true, message 0 when it returns false or throws
 * BaseException. It reaches the activity through dialogListener, then clickListener, then
 * activity.
 */
package com.lorvelia.smarthome.device.camera;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;

class FormatStorageTask implements Runnable {
    private final ConfirmDialogListener dialogListener;

    FormatStorageTask(ConfirmDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void run() {
        try {
            // The device serial and storage index are read from the activity when the thread runs,
            // not when the dialog was shown.
            if (EZOpenSDK.getInstance().formatStorage(
                    dialogListener.clickListener.activity.ezDeviceInfo.getDeviceSerial(),
                    dialogListener.clickListener.activity.index)) {
                dialogListener.clickListener.activity.handler.sendEmptyMessage(1);
            } else {
                dialogListener.clickListener.activity.handler.sendEmptyMessage(0);
            }

        } catch (BaseException e) {
            dialogListener.clickListener.activity.handler.sendEmptyMessage(0);
            e.printStackTrace();
        }
    }
}
