/*
 * Flips isShowPassword for the broadband password field, mirrors the flag in the icon's selected
 * state and lets setViewStatus switch how the field displays.
 */
package com.lorvelia.smarthome.router;

import android.view.View;

class PasswordVisibilityToggleListener implements View.OnClickListener {

    final TSetConnectWayActivity activity;

    PasswordVisibilityToggleListener(TSetConnectWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isShowPassword = !activity.isShowPassword;
        activity.imageViewPwd.setSelected(activity.isShowPassword);
        activity.setViewStatus(activity.isShowPassword, activity.editBandPassword);
        // Puts the cursor after the last character so typing continues at the end.
        activity.editBandPassword.setSelection(activity.editBandPassword.getText().length());
    }
}
