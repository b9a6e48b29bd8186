/*
 * Opens a two-item list dialog for picking the guest network's encryption. The choice is handled
 * by EncryptionOptionListener, which writes it back to the activity.
 */
package com.lorvelia.smarthome.router;

import android.app.AlertDialog;
import android.view.View;

class EncryptionPickerListener implements View.OnClickListener {

    final TGuestNetActivity activity;

    EncryptionPickerListener(TGuestNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The order of this array sets the indices that EncryptionOptionListener tests: 0 means no
        // encryption and 1 means psk-mixed.
        final String[] items = new String[]{"不加密", "强加密(WPA/WPA2)"};
        builder.setItems(items, new EncryptionOptionListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
