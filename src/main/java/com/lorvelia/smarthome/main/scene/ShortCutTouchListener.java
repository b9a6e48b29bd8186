/*
 * Starts dragging a shortcut row as soon as its sort handle is pressed or moved, so reordering
 * needs no long press. It also flags the adapter as dragging while the finger is down.
 */
package com.lorvelia.smarthome.main.scene;

import android.view.MotionEvent;
import android.view.View;

class ShortCutTouchListener implements View.OnTouchListener {
    final TShortCutSceneAdapter adapter;
    final TShortCutSceneAdapter.ItemViewHolder holder;

    ShortCutTouchListener(TShortCutSceneAdapter adapter, TShortCutSceneAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN ||
                event.getAction() == MotionEvent.ACTION_MOVE) {
            adapter.dragging = true;
            adapter.itemTouchHelper.startDrag(holder);
            // Down and move events are not consumed here; any other action clears the flag and is
            // consumed.
            return false;
        } else {
            adapter.dragging = false;
            return true;
        }
    }
}
