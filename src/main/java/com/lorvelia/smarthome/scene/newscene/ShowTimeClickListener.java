/*
 * Click handler for a row's edit-time area; it asks the scene screen to show the timing for the
 * action bound to that row.
 */
package com.lorvelia.smarthome.scene.newscene;

import android.view.View;

import com.lorvelia.smarthome.scene.build.TAction;

class ShowTimeClickListener implements View.OnClickListener {
    final TSceneAdapter adapter;
    final TAction action;

    ShowTimeClickListener(TSceneAdapter adapter, TAction action) {
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showTime(action);

    }
}
