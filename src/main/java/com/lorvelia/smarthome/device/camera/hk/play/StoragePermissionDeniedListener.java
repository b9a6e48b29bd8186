package com.lorvelia.smarthome.device.camera.hk.play;

import android.content.DialogInterface;

/**
 * Closes the notice that recording needs the storage permission.
 */
class StoragePermissionDeniedListener implements DialogInterface.OnClickListener {
    final PlayActivity activity;

    StoragePermissionDeniedListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
