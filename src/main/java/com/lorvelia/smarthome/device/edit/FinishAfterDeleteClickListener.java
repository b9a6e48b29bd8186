/*
 * Button of the notice shown after a successful delete. It dismisses the notice and finishes the
 * activity held by DeleteDeviceCallback, which has already set RESULT_OK.
 */
package com.lorvelia.smarthome.device.edit;

import android.content.DialogInterface;

class FinishAfterDeleteClickListener implements DialogInterface.OnClickListener {
    final DeleteDeviceCallback parent;

    FinishAfterDeleteClickListener(DeleteDeviceCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.activity.finish();
    }
}
