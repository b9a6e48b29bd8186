/*
 * Shows or hides the fragment's loading indicator when run, with the direction fixed by the flag
 * given at construction.
 */
package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;

import android.view.View;

class AnimationToggleRunnable implements Runnable {
    final MediaPlayOnlineFragment fragment;
    final boolean visible;

    AnimationToggleRunnable(MediaPlayOnlineFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        // The layout and the image always switch together, and the rotation animation is started
        // only when shown and cancelled when hidden.
        if (visible) {
            fragment.loadProgressLayout.setVisibility(View.VISIBLE);
            fragment.loadProgressImage.setVisibility(View.VISIBLE);
            fragment.scanRotateAnimation.start();
        } else {
            fragment.loadProgressLayout.setVisibility(View.GONE);
            fragment.loadProgressImage.setVisibility(View.GONE);
            fragment.scanRotateAnimation.cancel();
        }
    }
}
