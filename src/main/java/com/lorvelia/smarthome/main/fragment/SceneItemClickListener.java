/*
 * Forwards a scene row click to the adapter's listener, passing the row view, its icon view, the
 * current adapter position and the scene. It does nothing when no listener is set.
 */
package com.lorvelia.smarthome.main.fragment;

import android.view.View;

import com.lorvelia.smarthome.net.entity.scene.TMainPageScene;

class SceneItemClickListener implements android.view.View.OnClickListener {

    final TMainSceneAdapter adapter;
    final com.lorvelia.smarthome.main.fragment.TMainSceneAdapter.ItemViewHolder holder;
    final TMainPageScene scene;

    SceneItemClickListener(
            TMainSceneAdapter adapter,
            com.lorvelia.smarthome.main.fragment.TMainSceneAdapter.ItemViewHolder holder,
            TMainPageScene scene) {
        this.adapter = adapter;
        this.holder = holder;
        this.scene = scene;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            // The position is read at click time with getAdapterPosition, so it follows any moves
            // made after binding and can be RecyclerView.NO_POSITION during a layout change.
            this.adapter.listener.onSceneClick(this.holder.itemView, this.holder.iconView,
                    this.holder.getAdapterPosition(), this.scene);
        }
    }
}
