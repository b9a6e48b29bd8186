/*
 * Flips isShow5GPassword for the 5G password field, mirrors the flag in imagePwdView5GStatus and
 * lets setViewStatus switch the display, then moves the cursor to the end so typing continues
 * there.
 */
package com.lorvelia.smarthome.router;

import android.view.View;

class Wifi5GPasswordToggleListener implements View.OnClickListener {

    final TWiFiSettingActivity activity;

    Wifi5GPasswordToggleListener(TWiFiSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isShow5GPassword = !activity.isShow5GPassword;
        activity.imagePwdView5GStatus.setSelected(activity.isShow5GPassword);
        activity.setViewStatus(activity.isShow5GPassword, activity.edit5GPassword);
        activity.edit5GPassword.setSelection(activity.edit5GPassword.getText().length());
    }
}
