/*
 * Runnable that starts audio through the presenter, and is skipped once the activity's surface
 * holder is null.
 */
package com.lorvelia.smarthome.device.camera.lc.play;

class PresenterRefreshTask implements Runnable {
    final PlayActivity.PlayEventListener owner;

    PresenterRefreshTask(PlayActivity.PlayEventListener owner1) {
        owner = owner1;
    }

    @Override
    public void run() {
        if (owner.activity.mSurfaceHolder != null) {
            owner.activity.presenter.playAudio();
        }
    }
}
