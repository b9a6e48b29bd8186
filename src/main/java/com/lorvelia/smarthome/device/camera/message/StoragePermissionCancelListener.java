package com.lorvelia.smarthome.device.camera.message;

import android.content.DialogInterface;

/**
 * Closes the notice that saving the picture needs the storage permission.
 */
class StoragePermissionCancelListener implements DialogInterface.OnClickListener {
    final TPictureDetailActivity activity;

    StoragePermissionCancelListener(TPictureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
