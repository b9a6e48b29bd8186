/*
 * Maps the picked position to a connection form: 0 shows the band form, 1 the auto form, any other
 * position the static form, and each branch then closes the dialog.
 */
package com.lorvelia.smarthome.router;

import android.content.DialogInterface;

class ConnectWayPickerItemListener implements DialogInterface.OnClickListener {

    final ConnectWayPickerClickListener parent;

    ConnectWayPickerItemListener(ConnectWayPickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            parent.activity.showBandConnect();
            dialog.dismiss();
        } else if (which == 1) {
            parent.activity.showAutoConnect();
            dialog.dismiss();
        } else {
            // Any index other than 0 or 1 lands here, so the order of connectWays must match this
            // mapping.
            parent.activity.showStaticConnect();
            dialog.dismiss();
        }
    }
}
