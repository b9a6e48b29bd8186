/*
 * Runnable that stops playback through the presenter with the play-error string, but only while
 * the activity still has a surface holder.
 */
package com.lorvelia.smarthome.device.camera.lc.play;

import com.lorvelia.smarthome.R;

class PlayErrorNotifier implements Runnable {
    final PlayActivity.PlayEventListener owner;

    PlayErrorNotifier(PlayActivity.PlayEventListener owner1) {
        owner = owner1;
    }

    @Override
    public void run() {
        if (owner.activity.mSurfaceHolder != null)
            owner.activity.presenter.stopPlay(R.string.video_monitor_play_error);
    }
}
