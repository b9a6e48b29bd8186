/*
 * Fills the guest-network screen from the router's guest Wi-Fi reply on the UI thread. Only the
 * first entry of getGuestwifis is used. It sets the encryption field and label, the password row,
 * the SSID, the password and the hidden and guest switches.
 */
package com.lorvelia.smarthome.router;

import android.view.View;

import com.lorvelia.smarthome.net.entity.router.TGuestWifiResponse;
import com.lorvelia.smarthome.net.entity.router.TWifiIface;

class GuestWifiLoadTask implements Runnable {

    final TGuestWifiResponse response;
    final GuestWifiCallback parent;

    GuestWifiLoadTask(GuestWifiCallback parent, TGuestWifiResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        // A null reply or a non-zero code leaves every view as it was, but the loading indicator
        // is still dismissed.
        if (response != null && response.getSuccess() == 0) {
            if (response.getGuestwifis() != null && response.getGuestwifis().size() > 0) {
                TWifiIface wifiIface = response.getGuestwifis().get(0);

                // "none" hides the password row; any other value, null included, shows it.
                if ("none".equals(wifiIface.getEncryption())) {
                    parent.activity.layoutSetPassword.setVisibility(View.GONE);
                } else {
                    parent.activity.layoutSetPassword.setVisibility(View.VISIBLE);
                }
                // Stored so that a save sends the router's current value unless
                // EncryptionOptionListener replaces it.
                parent.activity.encryption = wifiIface.getEncryption();

                parent.activity.txtSafeModle.setText("" + ("none".equals(wifiIface.getEncryption()) ? "不加密" : "强加密(WPA/WPA2)"));
                parent.activity.edtWifiName.setText(wifiIface.getSsid());
                // Cursor placement at the end of the text lets the user append to the loaded
                // value.
                parent.activity.edtWifiName.setSelection(parent.activity.edtWifiName.getText().toString().length());

                parent.activity.edtPassword.setText(wifiIface.getKey());
                parent.activity.edtPassword.setSelection(parent.activity.edtPassword.getText().toString().length());

                // Only "0" means visible; any other hidden value turns the hidden switch on. A
                // null hidden value throws here.
                parent.activity.hiddenSwitch.setChecked(!(wifiIface.getHidden().equals("0")));
                parent.activity.guestSwitch.setChecked(true);
            } else {

                // An empty or missing guest list means no guest network exists, so the guest
                // switch goes off and the label falls back to WPA/WPA2. The encryption field is
                // not set in this branch.
                parent.activity.txtSafeModle.setText("强加密(WPA/WPA2)");
                parent.activity.guestSwitch.setChecked(false);
            }
        }
        parent.activity.dismissLoadding();
    }
}
