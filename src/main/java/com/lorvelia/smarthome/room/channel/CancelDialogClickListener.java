/*
 * Dialog button handler that only dismisses the dialog, so the room edit screen stays as it was.
 */
package com.lorvelia.smarthome.room.channel;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {

    final TEditRoomActivity activity;

    CancelDialogClickListener(TEditRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
