/*
 * One-shot pre-draw hook that, after the next layout, animates items from the given position up to
 * one past the last visible position.
 */
package com.lorvelia.smarthome.room.channel;

import android.view.ViewTreeObserver;

class ReorderPreDrawListener implements ViewTreeObserver.OnPreDrawListener{

    final TDragGridView gridView;
    final ViewTreeObserver observer;
    final int position;

    ReorderPreDrawListener(TDragGridView gridView, ViewTreeObserver observer, int position) {
        this.gridView = gridView;
        this.observer = observer;
        this.position = position;
    }

    @Override
    public boolean onPreDraw() {
        this.observer.removeOnPreDrawListener(this);
        // The end index is one past the last visible item, e.g. 12 when item 11 is the last one on
        // screen.
        this.gridView.animateReorder(this.position, this.gridView.getLastVisiblePosition() + 1);
        return true;
    }
}
