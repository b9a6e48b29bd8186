/*
 * Clears the RippleImageView's isPlayAnimation flag when the watched animation ends. Start and
 * repeat events are ignored, so the flag stays set through any repeats.
 */
package com.lorvelia.smarthome.ui.custom;

import android.view.animation.Animation;

class RippleAnimationListener implements Animation.AnimationListener {
    final RippleImageView rippleView;

    RippleAnimationListener(RippleImageView rippleView) {
        this.rippleView = rippleView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        rippleView.isPlayAnimation = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
