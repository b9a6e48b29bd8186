/*
 * Handles a tap on a whole scene card by passing the card view, its icon, the bound position and
 * the scene to the adapter's execute listener.
 */
package com.lorvelia.smarthome.smart;

import android.view.View;

import com.lorvelia.smarthome.scene.build.TScene;

class SceneItemClickListener implements View.OnClickListener{

    final TSceneAdapter adapter;
    final int position;
    final TSceneAdapter.ItemViewHolder holder;
    final TScene scene;
    SceneItemClickListener(TSceneAdapter adapter, int position,
                           final TSceneAdapter.ItemViewHolder holder, final TScene scene){
        this.adapter=adapter;
        this.position=position;
        this.holder=holder;
        this.scene=scene;
    }

    @Override
    public void onClick(View v) {
        // The tap is dropped when no listener is set or when the stored bind-time position is no
        // longer inside the list, for example position 5 after the list shrank to 3 items.
        if (adapter.executeListener != null && adapter.isValidPosition(position, adapter.scenes)) {
            adapter.executeListener.onExecuteClick(holder.itemView, holder.icon, position, scene);
        }
    }
}
