/*
 * DeviceBindHandler attaches this listener to its add-device option dialog; a click closes the
 * dialog and calls bindDevice() on the handler's activity.
 */
package com.lorvelia.smarthome.util.zxing.decoding;

import android.content.DialogInterface;

class BindDeviceClickListener implements DialogInterface.OnClickListener {

    final DeviceBindHandler owner;

    BindDeviceClickListener(DeviceBindHandler owner) {this.owner = owner;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.bindDevice();
    }

}
