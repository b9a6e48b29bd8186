/*
 * Cancel handler for the Wi-Fi popup on TWifiConnectActivity. It dismisses popWindow if one is set
 * and otherwise does nothing; no password is saved.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.view.View;

class DismissPopupListener implements View.OnClickListener {

    final TWifiConnectActivity activity;

    DismissPopupListener(TWifiConnectActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.popWindow != null) {
            activity.popWindow.dismiss();
        }
    }
}
