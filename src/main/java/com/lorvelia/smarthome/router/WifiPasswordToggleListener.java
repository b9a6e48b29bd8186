/*
 * Toggles whether the guest network's password is shown as plain text. The shared isShowWifiPwd
 * flag on the activity drives both the eye icon's selected state and setViewStatus, and the cursor
 * then moves back to the end of the text.
 */
package com.lorvelia.smarthome.router;

import android.view.View;

class WifiPasswordToggleListener implements View.OnClickListener {

    final TGuestNetActivity activity;

    WifiPasswordToggleListener(TGuestNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isShowWifiPwd = !activity.isShowWifiPwd;
        activity.viewWifiPwd.setSelected(activity.isShowWifiPwd);

        activity.setViewStatus(activity.isShowWifiPwd, activity.edtPassword);
        activity.edtPassword.setSelection(activity.edtPassword.getText().length());
    }
}
