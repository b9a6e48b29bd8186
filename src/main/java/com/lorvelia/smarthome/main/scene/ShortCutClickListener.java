/*
 * Click handler for the delete icon on a shortcut row: it removes the row at its current adapter
 * position, and that removal hands the scene to the remove listener.
 */
package com.lorvelia.smarthome.main.scene;

import android.view.View;

class ShortCutClickListener implements View.OnClickListener {
    final TShortCutSceneAdapter adapter;
    final TShortCutSceneAdapter.ItemViewHolder holder;

    ShortCutClickListener(TShortCutSceneAdapter adapter, TShortCutSceneAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.removeItem(holder.getAdapterPosition());
    }
}
