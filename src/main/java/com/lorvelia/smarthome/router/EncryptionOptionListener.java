/*
 * Applies the choice made in the guest-network encryption dialog. Index 0 stores "none" and hides
 * the password row; index 1 stores "psk-mixed" and shows it.
 */
package com.lorvelia.smarthome.router;

import android.content.DialogInterface;
import android.view.View;

class EncryptionOptionListener implements DialogInterface.OnClickListener {

    final EncryptionPickerListener parent;

    EncryptionOptionListener(EncryptionPickerListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which values follow the item order built in EncryptionPickerListener: 0 is the
        // no-encryption label and 1 is the WPA/WPA2 label. Any other index changes nothing and
        // leaves the dialog open.
        if (0 == which) {
            // The activity's encryption field is the same one GuestWifiLoadTask fills from the
            // router, so this choice overwrites the loaded value.
            parent.activity.encryption = "none";

            parent.activity.txtSafeModle.setText("不加密");
            parent.activity.layoutSetPassword.setVisibility(View.GONE);
            dialog.dismiss();
        } else if (1 == which) {
            parent.activity.encryption = "psk-mixed";
            parent.activity.txtSafeModle.setText("强加密(WPA/WPA2)");
            parent.activity.layoutSetPassword.setVisibility(View.VISIBLE);
            dialog.dismiss();
        }
    }
}
