/*
 * Long-press adapter for scene action rows. It hands the press to the adapter's long-click
 * listener, if one is set, with the row's current position and item id.
 */
package com.lorvelia.smarthome.scene.newscene;

import android.view.View;

class SceneItemLongClickListener implements View.OnLongClickListener {
    final TSceneAdapter adapter;
    final TSceneAdapter.ActionViewHolder holder;

    SceneItemLongClickListener(TSceneAdapter adapter, TSceneAdapter.ActionViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        if (adapter.longClickListener != null) {
            return adapter.longClickListener.onItemLongClick(view, holder.getAdapterPosition(), adapter.getItemId
                    (holder.getAdapterPosition()));
        }
        // With no listener set, returning false leaves the long press unconsumed.
        return false;
    }
}
