/*
 * Applies the 5G security choice: position 0 stores "none", shows the no-encryption label and
 * hides the 5G password row; position 1 stores "psk-mixed", shows the WPA/WPA2 label and shows
 * that row.
 */
package com.lorvelia.smarthome.router;

import android.content.DialogInterface;
import android.view.View;

class Encryption5GDialogListener implements DialogInterface.OnClickListener {

    final TWiFiSettingActivity activity;

    Encryption5GDialogListener(TWiFiSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.encryption5G = "none";
            activity.txt5GSafeMode.setText("不加密");
            activity.layout5GWifiPwd.setVisibility(View.GONE);
            dialog.dismiss();
        } else if (which == 1) {
            activity.encryption5G = "psk-mixed";
            activity.txt5GSafeMode.setText("强加密(WPA/WPA2)");
            activity.layout5GWifiPwd.setVisibility(View.VISIBLE);
            dialog.dismiss();
        }
    }
}
