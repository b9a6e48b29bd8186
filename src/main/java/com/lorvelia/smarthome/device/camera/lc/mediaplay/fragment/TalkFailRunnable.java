package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;


/**
 * Posted when the talk failed: tells the user and closes the talk.
 */
class TalkFailRunnable implements Runnable {
    final MediaPlayOnlineFragment.TalkerListener owner;

    TalkFailRunnable(MediaPlayOnlineFragment.TalkerListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MediaPlayOnlineFragment fragment = owner.fragment;
        if (fragment.isAdded()) {
            fragment.showToast("对讲失败");
            fragment.stopTalk();
        }
    }
}
