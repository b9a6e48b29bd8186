package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;

import android.content.DialogInterface;

/**
 * Dialog button handler that dismisses the dialog, then resets speed to 0 and turns audio talk
 * off, whichever button was pressed.
 */
class DialogClickListener implements DialogInterface.OnClickListener {
    final MediaPlayOnlineFragment fragment;

    DialogClickListener(MediaPlayOnlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        fragment.setSpeed(0);
        fragment.setAudioTalkEnabled(false);
    }
}
