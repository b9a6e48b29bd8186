/*
 * When run after the talk connects, shows a toast, but only while the fragment is still added, so
 * a screen already closed shows nothing.
 */
package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;


/**
 * Posted when the talk is connected.
 */
class TalkOpenRunnable implements Runnable {
    final MediaPlayOnlineFragment.TalkerListener owner;

    TalkOpenRunnable(MediaPlayOnlineFragment.TalkerListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MediaPlayOnlineFragment fragment = owner.fragment;
        if (fragment.isAdded()) {
            fragment.showToast("对讲已接通");
        }
    }
}
