/*
 * Handles the microphone permission notice: any button only dismisses the dialog, leaving talk and
 * the fragment's state unchanged.
 */
package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;

import android.content.DialogInterface;
/**
 * Closes the notice that talk needs the microphone permission.
 */
class AudioPermissionDialogListener implements DialogInterface.OnClickListener {
    final MediaPlayOnlineFragment owner;

    AudioPermissionDialogListener(MediaPlayOnlineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
