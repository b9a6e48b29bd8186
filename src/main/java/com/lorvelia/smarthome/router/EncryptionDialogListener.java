/*
 * Applies the security choice for the non-5G fields: position 0 stores "none", shows the
 * no-encryption label and hides layoutWifiPwd; position 1 stores "psk-mixed", shows the WPA/WPA2
 * label and shows it.
 */
package com.lorvelia.smarthome.router;

import android.content.DialogInterface;
import android.view.View;

class EncryptionDialogListener implements DialogInterface.OnClickListener {

    final TWiFiSettingActivity activity;

    EncryptionDialogListener(TWiFiSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.encryption = "none";
            activity.txtSafeMode.setText("不加密");
            activity.layoutWifiPwd.setVisibility(View.GONE);
            dialog.dismiss();
        } else if (which == 1) {
            activity.encryption = "psk-mixed";
            activity.txtSafeMode.setText("强加密(WPA/WPA2)");
            activity.layoutWifiPwd.setVisibility(View.VISIBLE);
            dialog.dismiss();
        }
    }
}
