/*
 * Closes the condition delete dialog when its cancel button is pressed, leaving the condition list
 * untouched.
 */
package com.lorvelia.smarthome.scene;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    private final TriggerItemLongClickListener parent;

    CancelDialogListener(TriggerItemLongClickListener triggerItemLongClickListener) {
        parent = triggerItemLongClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
