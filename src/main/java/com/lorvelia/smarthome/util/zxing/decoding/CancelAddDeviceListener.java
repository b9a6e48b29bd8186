/*
 * The other button of DeviceBindHandler's add-device option dialog: it closes the dialog and
 * resumes scanning with restartScan() instead of binding.
 */
package com.lorvelia.smarthome.util.zxing.decoding;

import android.content.DialogInterface;

class CancelAddDeviceListener implements DialogInterface.OnClickListener {

    final DeviceBindHandler owner;

    CancelAddDeviceListener(DeviceBindHandler owner) {this.owner = owner;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.restartScan();
    }

}
