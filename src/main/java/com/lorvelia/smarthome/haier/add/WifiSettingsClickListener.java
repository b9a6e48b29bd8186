/*
 * Dialog action for the switch-Wi-Fi confirm dialog: it dismisses the dialog and opens system
 * Wi-Fi settings, after which THaierWifiConfigActivity.onResume reads the newly connected network.
 */
package com.lorvelia.smarthome.haier.add;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WifiSettingsClickListener implements DialogInterface.OnClickListener
{
    final THaierWifiConfigActivity activity;

    WifiSettingsClickListener(THaierWifiConfigActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        activity.startActivity(intent);
    }
}
