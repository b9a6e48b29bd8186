/*
 * Sends a click on to the scene activity's checkToSave, so the activity does both the checks and
 * the save.
 */
package com.lorvelia.smarthome.scene;

import android.view.View;

/**
 * 点击时 检查并保存
 */
class CheckSaveClickListener implements View.OnClickListener {
    private final TAddSceneActivity activity;

    CheckSaveClickListener(TAddSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.checkToSave();
    }
}
