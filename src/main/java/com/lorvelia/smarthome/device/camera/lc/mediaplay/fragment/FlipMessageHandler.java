package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * what 0 means the flip succeeded: it shows a fixed notice and stores the obj text as mode.
 * msg.obj must be non-null in both branches.
 */
class FlipMessageHandler extends Handler {
    final MediaPlayOnlineFragment fragment;

    FlipMessageHandler(MediaPlayOnlineFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            fragment.showToast("画面已翻转180°");
            fragment.mode = msg.obj.toString();
        } else {
            fragment.showToast(msg.obj.toString());
        }
    }
}
