/*
 * Flips isShowWifiPwd for etWifiPassword, mirrors the flag in viewWifiPwd's selected state and
 * lets setViewStatus switch the display, then moves the cursor to the end so typing continues
 * there.
 */
package com.lorvelia.smarthome.router;

import android.view.View;

class WifiPasswordVisibilityListener implements View.OnClickListener {

    final TConfigPassWordActivity activity;

    WifiPasswordVisibilityListener(TConfigPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isShowWifiPwd = !activity.isShowWifiPwd;
        activity.viewWifiPwd.setSelected(activity.isShowWifiPwd);
        activity.setViewStatus(activity.isShowWifiPwd, activity.etWifiPassword);
        activity.etWifiPassword.setSelection(activity.etWifiPassword.getText().length());
    }
}
