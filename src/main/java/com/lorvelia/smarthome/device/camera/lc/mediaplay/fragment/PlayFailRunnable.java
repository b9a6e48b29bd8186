package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;

import com.lorvelia.smarthome.R;
/**
 * Posted when the camera cloud refused the stream (OpenAPI error): stops and shows the failure.
 */
class PlayFailRunnable implements Runnable {
    final MediaPlayOnlineFragment.PlayEventListener owner;

    PlayFailRunnable(MediaPlayOnlineFragment.PlayEventListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MediaPlayOnlineFragment fragment = owner.fragment;
        if (fragment.isAdded()) {
            fragment.stopPlay(0);
            fragment.showLoadFail(fragment.getString(R.string.video_monitor_play_error));
        }
    }
}
