/*
 * Runnable that, while the activity's surface holder is still set, stops playback through the
 * presenter with the play-error string.
 */
package com.lorvelia.smarthome.device.camera.lc.play;

import com.lorvelia.smarthome.R;

class PlayErrorRetryNotifier implements Runnable {

    PlayErrorRetryNotifier(PlayActivity.PlayEventListener playeventlistener) {
        owner = playeventlistener;
    }

    public void run() {
        if (owner.activity.mSurfaceHolder != null)
            owner.activity.presenter.stopPlay(R.string.video_monitor_play_error);
    }

    final PlayActivity.PlayEventListener owner;
}
