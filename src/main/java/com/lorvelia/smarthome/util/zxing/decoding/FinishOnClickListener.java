/*
 * Closes the dialog, clears the activity's isDialogShowing flag and finishes the activity, unlike
 * the other listeners here, which restart scanning.
 */
package com.lorvelia.smarthome.util.zxing.decoding;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {

    final CaptureActivity activity;

    FinishOnClickListener(CaptureActivity activity) {this.activity = activity;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.isDialogShowing = false;
        activity.finish();
    }

}
