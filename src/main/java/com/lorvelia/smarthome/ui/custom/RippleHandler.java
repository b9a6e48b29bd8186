/*
 * Starts the second and third ripple rings when messages arrive. A what value of 1 or 2 starts the
 * animation set with that index on the image with the same index.
 */
package com.lorvelia.smarthome.ui.custom;

import android.os.Handler;
import android.os.Message;

class RippleHandler extends Handler {
    final RippleImageView rippleView;

    RippleHandler(RippleImageView rippleView) {
        this.rippleView = rippleView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Index 0 is not started here, and any other what value is ignored.
        switch (msg.what) {
            case 1:
                rippleView.imgs[1].startAnimation(rippleView.mAnimationSet[1]);
                break;
            case 2:
                rippleView.imgs[2].startAnimation(rippleView.mAnimationSet[2]);
                break;
        }
    }

}
