/*
 * Handles a tap on a scene card's settings button by forwarding the button view, the bind-time
 * position and the scene to the adapter's menu listener, which TSmartFragment sets to show its
 * scene menu.
 */
package com.lorvelia.smarthome.smart;

import android.view.View;

import com.lorvelia.smarthome.scene.build.TScene;

class SceneSettingClickListener implements View.OnClickListener {
    private final TSceneAdapter adapter;
    private final int position;
    private final TSceneAdapter.ItemViewHolder holder;
    private final TScene scene;
    SceneSettingClickListener(TSceneAdapter adapter, int position,
                              TSceneAdapter.ItemViewHolder holder, TScene scene){
        this.adapter=adapter;
        this.position=position;
        this.holder=holder;
        this.scene=scene;
    }


    @Override
    public void onClick(View v) {
        // Uses the same guard as the card click: with no listener, or a stale position outside the
        // list, the tap is dropped.
        if (adapter.menuListener != null && adapter.isValidPosition(position, adapter.scenes)) {
            // The settings button is passed on, not the clicked view v.
            adapter.menuListener.onMenuClick(holder.settingButton, position, scene);
        }
    }
}
