/*
 * One-shot pre-draw hook that runs once the grid has laid out after a reorder, animates items from
 * the old drag position to the new one and records the new position.
 */
package com.lorvelia.smarthome.room.channel;

import android.view.ViewTreeObserver;

class DragPositionPreDrawListener implements ViewTreeObserver.OnPreDrawListener{

    final TDragGridView gridView;
    final ViewTreeObserver observer;
    final int position;

    DragPositionPreDrawListener(TDragGridView gridView, ViewTreeObserver observer, int position) {
        this.gridView = gridView;
        this.observer = observer;
        this.position = position;
    }

    @Override
    public boolean onPreDraw() {
        // The listener removes itself first, so the animation runs for a single frame and not
        // again on every later draw.
        this.observer.removeOnPreDrawListener(this);
        this.gridView.animateReorder(this.gridView.mDragPosition, this.position);
        this.gridView.mDragPosition = this.position;
        return true;
    }
}
