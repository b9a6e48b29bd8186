/*
 * Flips isShowPassword for the Wi-Fi password field, mirrors the flag in imagePwdViewStatus and
 * lets setViewStatus switch the display, then moves the cursor to the end so typing continues
 * there.
 */
package com.lorvelia.smarthome.router;

import android.view.View;

class Wifi2GPasswordToggleListener implements View.OnClickListener {

    final TWiFiSettingActivity activity;

    Wifi2GPasswordToggleListener(TWiFiSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isShowPassword = !activity.isShowPassword;
        activity.imagePwdViewStatus.setSelected(activity.isShowPassword);
        activity.setViewStatus(activity.isShowPassword, activity.editPassword);
        activity.editPassword.setSelection(activity.editPassword.getText().length());

    }
}
