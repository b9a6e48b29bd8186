/*
 * Save button handler that returns the activity's current room in a new result intent with code 1
 * and closes the edit screen.
 */
package com.lorvelia.smarthome.room.channel;

import android.content.Intent;
import android.view.View;

class SaveRoomClickListener implements View.OnClickListener {

    final TEditRoomActivity activity;

    SaveRoomClickListener(TEditRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.intent = new Intent();
        activity.intent.putExtra("room", activity.room);
        activity.setResult(1, activity.intent);
        activity.finish();
    }
}
