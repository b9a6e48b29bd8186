/*
 * Closes the bind-failure dialog from DeviceBindHandler's default case and sends the activity back
 * to scanning through restartScan().
 */
package com.lorvelia.smarthome.util.zxing.decoding;

import android.content.DialogInterface;

class BindFailRetryListener implements DialogInterface.OnClickListener {

    final DeviceBindHandler owner;

    BindFailRetryListener(DeviceBindHandler owner) {this.owner = owner;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.restartScan();
    }

}
