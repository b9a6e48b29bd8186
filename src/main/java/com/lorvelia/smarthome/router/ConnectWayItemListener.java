/*
 * Maps the row picked in the connection-way dialog to one of three form layouts on
 * TModifyConnectWayActivity, then closes the dialog.
 */
package com.lorvelia.smarthome.router;

import android.content.DialogInterface;

/**
 * 选择上网方式后的回调
 */
class ConnectWayItemListener implements DialogInterface.OnClickListener {
    final ConnectWayDialogListener dialogListener;
    ConnectWayItemListener(ConnectWayDialogListener dialogListener) { this.dialogListener = dialogListener; }
    @Override public void onClick(DialogInterface dialogInterface, int position) {
        // Row 0 shows the band form and row 1 the auto form; any other index, such as 2, falls
        // through to the static form.
        if (position == 0) {
            dialogListener.activity.showBandConnect();
            dialogInterface.dismiss();
        } else if (position == 1) {
            dialogListener.activity.showAutoConnect();
            dialogInterface.dismiss();
        } else {
            dialogListener.activity.showStaticConnect();
            dialogInterface.dismiss();
        }
    }
}
