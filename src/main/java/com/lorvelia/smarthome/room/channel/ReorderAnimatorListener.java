/*
 * Sets the grid's mAnimationEnd flag to false while a reorder animation runs and back to true when
 * it ends, so the grid can check whether items are still moving.
 */
package com.lorvelia.smarthome.room.channel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ReorderAnimatorListener extends AnimatorListenerAdapter {

    final TDragGridView gridView;

    ReorderAnimatorListener(TDragGridView gridView) {
        this.gridView = gridView;
    }

    public void onAnimationStart(Animator animation) {
        gridView.mAnimationEnd = false;

    }

    public void onAnimationEnd(Animator animation) {
        gridView.mAnimationEnd = true;
    }
}
