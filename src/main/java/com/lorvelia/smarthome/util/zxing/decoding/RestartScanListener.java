/*
 * General dialog button handler that takes the activity directly; it closes the dialog and calls
 * restartScan() so the scanner resumes.
 */
package com.lorvelia.smarthome.util.zxing.decoding;

import android.content.DialogInterface;

class RestartScanListener implements DialogInterface.OnClickListener {

    final CaptureActivity activity;

    RestartScanListener(CaptureActivity activity) {this.activity = activity;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.restartScan();
    }

}
