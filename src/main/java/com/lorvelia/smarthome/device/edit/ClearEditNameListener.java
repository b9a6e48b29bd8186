package com.lorvelia.smarthome.device.edit;

import android.view.View;

class ClearEditNameListener implements View.OnClickListener {
    final TEditDevNameActivity activity;

    ClearEditNameListener(TEditDevNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only empties the field; nothing is saved here.
        activity.editDevName.setText("");
    }
}
