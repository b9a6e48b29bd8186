/*
 * Empties the device-name edit field of the rename activity when its view is clicked, so the user
 * types a new name from blank.
 */
package com.lorvelia.smarthome.device.edit;

import android.view.View;

class ClearNameClickListener implements View.OnClickListener {
    final TModifyDevNameActivity activity;

    ClearNameClickListener(TModifyDevNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editDevName.setText("");
    }
}
