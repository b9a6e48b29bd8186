/*
 * Dismiss callback for TWifiConnectActivity's popup that sets the background alpha back to 1 on
 * every dismissal.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.widget.PopupWindow;

class WifiPopupDismissListener implements PopupWindow.OnDismissListener {

    final TWifiConnectActivity activity;

    WifiPopupDismissListener(TWifiConnectActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.backgroundAlpha(1f);
    }
}
