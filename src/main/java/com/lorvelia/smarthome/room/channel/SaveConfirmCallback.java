/*
 * Validation success hook that runs the name editing activity's save once the check it is
 * registered with passes.
 */
package com.lorvelia.smarthome.room.channel;

import com.lorvelia.smarthome.forget.ValidationResultListener;

class SaveConfirmCallback implements ValidationResultListener.SuccessCallback {

    final TEditRoomNameAcitvity activity;

    SaveConfirmCallback(TEditRoomNameAcitvity acitvity) {
        this.activity = acitvity;
    }

    @Override
    public void onSuccess() {
        activity.save();
    }
}
