/*
 * Handles the positive button of the clear-all confirmation dialog: it closes the dialog, then
 * asks the activity to delete every log entry.
 */
package com.lorvelia.smarthome.device.diary;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener{

    final TDeviceDiaryActivity activity;

    DeleteConfirmListener(TDeviceDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.deleteAllDiary();
    }
}
