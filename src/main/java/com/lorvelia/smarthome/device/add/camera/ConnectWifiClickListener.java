/*
 * Confirms the Wi-Fi step on TWifiConnectActivity. It closes the popup, saves the password under
 * the current ssid key and opens TBindCameraActivity with the same camera_info.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.Intent;
import android.view.View;

import com.lorvelia.smarthome.util.common.PrefsUtils;

class ConnectWifiClickListener implements View.OnClickListener {

    final TWifiConnectActivity activity;
    final String password;

    ConnectWifiClickListener(TWifiConnectActivity activity, String password) {

        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        // When popWindow is null the click is ignored: no password is saved and nothing is
        // launched.
        if (activity.popWindow != null) {
            activity.popWindow.dismiss();
            PrefsUtils.putString(activity.ssid, password);
            Intent intent = new Intent(activity, TBindCameraActivity.class);
            intent.putExtra("camera_info", activity.cameraInfo);
            activity.startActivity(intent);
        }
    }
}
