/*
 * Opens a list dialog of the activity's connectWays, and ConnectWayPickerItemListener receives the
 * chosen position.
 */
package com.lorvelia.smarthome.router;

import android.app.AlertDialog;
import android.view.View;

class ConnectWayPickerClickListener implements View.OnClickListener {

    final TSetConnectWayActivity activity;

    ConnectWayPickerClickListener(TSetConnectWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No dialog is built while the activity is finishing, so none is shown over a closing
        // screen.
        if (!activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(activity.connectWays, new ConnectWayPickerItemListener(this));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }
}
