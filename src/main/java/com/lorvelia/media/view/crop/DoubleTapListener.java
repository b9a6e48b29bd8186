/*
 * Double-tap handler for the zooming crop view: it toggles between the view's middle scale and its
 * initial scale, animating around the tap point after a 16 ms post.
 */
package com.lorvelia.media.view.crop;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

    final TCropZoomImageView view;

    DoubleTapListener(TCropZoomImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // While isAutoScale is set, double taps are ignored so zoom animations never overlap; the
        // event is consumed either way.
        if (!view.isAutoScale) {
            float x = e.getX();
            float y = e.getY();
            if (view.getScale() < view.SCALE_MID) {
                view.postDelayed(
                        view.new ZoomAnimation(view.SCALE_MID, x, y),
                        16);
                view.isAutoScale = true;
            } else {
                view.postDelayed(
                        view.new ZoomAnimation(view.initScale, x, y),
                        16);
                view.isAutoScale = true;
            }
        }
        return true;


    }

}
