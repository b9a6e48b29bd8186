/*
 * FloatingActionButton behavior for a CoordinatorLayout. When content scrolls down it hides the
 * button by sliding it down by its own height, and when content scrolls up it shows the button
 * again. The overridden callbacks delegate to the public handle and accept methods, which fall
 * back to the base behavior. BehaviorAnimatorListener sets animating during a hide and makes the
 * button GONE at the end. That GONE state is what lets a later upward scroll find the button not
 * visible and show it.
 */
package com.lorvelia.smarthome.ui.custom;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.util.AttributeSet;
import android.view.View;

public class TMyBehavior extends FloatingActionButton.Behavior {
    /**
     * A single interpolator instance is shared by the show and hide slides.
     */
    private FastOutLinearInInterpolator interpolator = new FastOutLinearInInterpolator();
    /**
     * Package-private so that BehaviorAnimatorListener can set it while a hide runs. It guards
     * only hiding, not showing.
     */
    boolean animating = false;

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        handleNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        return acceptNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target) {
        handleStopNestedScroll(coordinatorLayout, child, target);
    }


    /**
     * CoordinatorLayout creates behaviors named in layout XML through this (Context, AttributeSet)
     * constructor. The attributes are not read.
     */
    public TMyBehavior(Context context, AttributeSet attrs) {
        super();
    }


    public boolean acceptNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                      View directTargetChild, View target, int nestedScrollAxes) {
        // Accepts scrolls whose axes equal exactly SCROLL_AXIS_VERTICAL. Any other combination,
        // including vertical plus horizontal, is left to the base behavior.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL ||
                super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }


    public void handleNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                   View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // dyConsumed > 0 means the scrolling child consumed downward content movement. The
        // animating check stops a second hide from restarting a slide already in progress.
        if (dyConsumed > 0 && !animating && child.getVisibility() == View.VISIBLE) {
            // User scrolled down and the FAB is currently visible -> hide the FAB
            hide(child);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // User scrolled up and the FAB is currently not visible -> show the FAB
            show(child);
        }
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    /**
     * Makes the button visible before animating, so the slide back from its offset can be seen.
     */
    private void show(FloatingActionButton child) {
        child.setVisibility(View.VISIBLE);
        // setListener(null) removes the hide listener from this view's animator, so the end of
        // this slide does not set GONE.
        ViewCompat.animate(child).translationY(0).setInterpolator(interpolator).setListener(null).start();
    }

    private void hide(FloatingActionButton child) {
        // Slides down by exactly the button's own height. The listener marks the behavior as
        // animating and makes the button GONE when the slide is done.
        ViewCompat.animate(child).translationY(child.getHeight()).setInterpolator(interpolator).setListener(new BehaviorAnimatorListener(this)).start();
    }


    public void handleStopNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
    }
}
