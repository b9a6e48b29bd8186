/*
 * Click handler that clears the room-name edit field of the name editing activity by setting its
 * text to an empty string.
 */
package com.lorvelia.smarthome.room.channel;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final TEditRoomNameAcitvity activity;

    ClearTextClickListener(TEditRoomNameAcitvity acitvity) {
        this.activity = acitvity;
    }

    @Override
    public void onClick(View v) {
        activity.editTextRom.setText("");
    }
}
