package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;

import com.lorvelia.smarthome.R;
/**
 * Posted when the stream has begun.
 */
class PlayBeganRunnable implements Runnable {
    final MediaPlayOnlineFragment.PlayEventListener owner;

    PlayBeganRunnable(MediaPlayOnlineFragment.PlayEventListener owner) {
        this.owner = owner;
    }

    /** Playback started: sound is switched on by default, as the icons show. */
    @Override
    public void run() {
        MediaPlayOnlineFragment fragment = owner.fragment;
        if (fragment.isAdded() && fragment.playing && !fragment.soundOn && fragment.openAudio()) {
            fragment.soundOn = true;
            fragment.soundButton.setImageResource(R.mipmap.icon_camera_voice_on);
            fragment.landscapeSoundButton.setImageResource(R.mipmap.icon_camera_voice_on);
        }
    }
}
