/*
 * Tracks the hide animation that TMyBehavior starts on its floating button. It sets the behavior's
 * animating flag for as long as the slide runs, and it makes the view GONE only when the slide
 * finishes without being cancelled.
 */
package com.lorvelia.smarthome.ui.custom;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

class BehaviorAnimatorListener extends ViewPropertyAnimatorListenerAdapter {
    final TMyBehavior behavior;
    private boolean cancelled;

    BehaviorAnimatorListener(TMyBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationStart(View view) {
        cancelled = false;
        behavior.animating = true;
        super.onAnimationStart(view);
    }

    @Override
    public void onAnimationCancel(View view) {
        cancelled = true;
        behavior.animating = false;
        super.onAnimationCancel(view);
    }

    @Override
    public void onAnimationEnd(View view) {
        // The flag set in onAnimationCancel stops a cancelled hide from making the view GONE.
        if (!cancelled) {
            view.setVisibility(View.GONE);
        }
        behavior.animating = false;
        super.onAnimationEnd(view);
    }
}
