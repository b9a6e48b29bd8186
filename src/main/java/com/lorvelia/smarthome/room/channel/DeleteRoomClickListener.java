/*
 * Confirm button of the delete dialog: it dismisses the dialog first, then asks the room edit
 * activity to delete its current room.
 */
package com.lorvelia.smarthome.room.channel;

import android.content.DialogInterface;

class DeleteRoomClickListener implements DialogInterface.OnClickListener {

    final TEditRoomActivity activity;

    DeleteRoomClickListener(TEditRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.deleteRoom(activity.room);
    }
}
