/*
 * Cancel button of the warning shown before playing over a mobile network: dismisses the dialog
 * and leaves the fragment in its load-failure state with a cancel message.
 */
package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;

import android.content.DialogInterface;
/**
 * "取消" in the mobile network warning: nothing is played.
 */
class MobileNetCancelListener implements DialogInterface.OnClickListener {
    final MediaPlayOnlineFragment owner;

    MobileNetCancelListener(MediaPlayOnlineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.showLoadFail("已取消播放");
    }
}
