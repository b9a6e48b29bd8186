/*
 * Closes the dialog it is attached to, without changing any state on the scene activity.
 */
package com.lorvelia.smarthome.scene;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    private final TAddSceneActivity activity;

    DismissDialogListener(TAddSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
