package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;

import android.view.View;

/**
 * visible shows the hint view and icon and starts the animator. Otherwise it hides both and
 * cancels the animator, so nothing keeps animating while hidden.
 */
class AnimationToggleRunnable implements Runnable {
    final MediaPlayOnlineFragment fragment;
    final boolean visible;

    AnimationToggleRunnable(MediaPlayOnlineFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (visible) {
            fragment.motionHintView.setVisibility(View.VISIBLE);
            fragment.motionHintIcon.setVisibility(View.VISIBLE);
            fragment.motionHintAnimator.start();
        } else {
            fragment.motionHintView.setVisibility(View.GONE);
            fragment.motionHintIcon.setVisibility(View.GONE);
            fragment.motionHintAnimator.cancel();
        }
    }
}
