/*
 * Row click adapter for the scene action list: it reports the click to the adapter's item
 * listener, if one is set, with the row's current position and item id.
 */
package com.lorvelia.smarthome.scene.newscene;

import android.view.View;

class SceneItemClickListener implements View.OnClickListener {
    final TSceneAdapter adapter;
    final TSceneAdapter.ActionViewHolder holder;

    SceneItemClickListener(TSceneAdapter adapter, TSceneAdapter.ActionViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition is read at click time, so the reported position follows inserts and
        // removals made after the row was bound.
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemClick(view, holder.getAdapterPosition(), adapter.getItemId(holder
                    .getAdapterPosition()));
        }
    }
}
