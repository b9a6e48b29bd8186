package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;

import android.content.DialogInterface;
/**
 * Closes the notice that captures and recordings need the storage permission.
 */
class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
    final MediaPlayOnlineFragment owner;

    StoragePermissionDialogListener(MediaPlayOnlineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
