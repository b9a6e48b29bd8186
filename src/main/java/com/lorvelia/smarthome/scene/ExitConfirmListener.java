/*
 * Confirms leaving the scene editor: it dismisses the dialog first, then finishes
 * TAddSceneActivity.
 */
package com.lorvelia.smarthome.scene;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final TAddSceneActivity activity;

    ExitConfirmListener(TAddSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
