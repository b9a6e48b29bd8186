/*
 * Footer click handler: any tap on the list's last row asks the scene screen to add a task.
 */
package com.lorvelia.smarthome.scene.newscene;

import android.view.View;

class AddTaskClickListener implements View.OnClickListener {
    final TSceneAdapter adapter;

    AddTaskClickListener(TSceneAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        adapter.activity.addTask();
    }
}
