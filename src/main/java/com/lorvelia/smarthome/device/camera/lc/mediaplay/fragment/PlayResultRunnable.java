package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;

import com.lorvelia.smarthome.R;
/**
 * Posted for the stream errors 0 (frame), 1 (teardown) and 3 (authorization): stops and shows
 * the failure.
 */
class PlayResultRunnable implements Runnable {
    final MediaPlayOnlineFragment.PlayEventListener owner;

    PlayResultRunnable(MediaPlayOnlineFragment.PlayEventListener owner) {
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
