package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;

import android.content.DialogInterface;

/**
 * "继续播放" in the mobile network warning: dismisses the dialog, allows playback on the mobile
 * network and starts it.
 */
class DialogClickListener implements DialogInterface.OnClickListener {
    final MediaPlayOnlineFragment fragment;

    DialogClickListener(MediaPlayOnlineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        fragment.mobileNetAllowed = true;
        fragment.startPlay(0);
    }
}
