/*
 * Drives drag reordering of the shortcut list. The touch helper asks this callback which moves are
 * allowed, and each reported move becomes a swap in the adapter's list.
 */
package com.lorvelia.smarthome.main.scene;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemDragHelperCallback extends ItemTouchHelper.Callback {
    private TShortCutSceneAdapter adapter;

    public ItemDragHelperCallback(TShortCutSceneAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only up and down drags are allowed, and the swipe flags are 0, so no swipe direction is
        // enabled.
        final int flags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(flags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells the helper the move was applied, so it keeps tracking the dragged
        // row at its new position.
        adapter.swapItems(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.removeItem(viewHolder.getAdapterPosition());
    }
}
