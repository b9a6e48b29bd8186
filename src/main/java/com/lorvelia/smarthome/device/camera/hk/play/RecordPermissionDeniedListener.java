package com.lorvelia.smarthome.device.camera.hk.play;

import android.content.DialogInterface;

/**
 * Closes the notice that talk needs the microphone permission.
 */
class RecordPermissionDeniedListener implements DialogInterface.OnClickListener {
    final PlayActivity activity;

    RecordPermissionDeniedListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
