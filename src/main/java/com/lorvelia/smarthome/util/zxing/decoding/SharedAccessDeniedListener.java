/*
 * Button handler for the dialog CameraInfoCallback shows when getUserIdIfChanged is nonempty; it
 * closes the dialog and restarts scanning, so the lookup result goes unused.
 */
package com.lorvelia.smarthome.util.zxing.decoding;

import android.content.DialogInterface;

class SharedAccessDeniedListener implements DialogInterface.OnClickListener {

    final CameraInfoCallback owner;

    SharedAccessDeniedListener(CameraInfoCallback owner) {this.owner = owner;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.restartScan();
    }

}
