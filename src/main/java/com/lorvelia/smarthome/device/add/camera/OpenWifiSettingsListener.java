/*
 * Dialog button handler for TWifiConnectActivity. It closes the dialog and opens the system Wi-Fi
 * settings screen through Settings.ACTION_WIFI_SETTINGS, without finishing the activity.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenWifiSettingsListener implements DialogInterface.OnClickListener {

    final TWifiConnectActivity activity;

    OpenWifiSettingsListener(TWifiConnectActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        activity.startActivity(intent);
    }
}
