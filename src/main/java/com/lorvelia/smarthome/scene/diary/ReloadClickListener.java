/*
 * Retries the scene-log load through the activity's loadSceneDiary when the network-error view is
 * tapped.
 */
package com.lorvelia.smarthome.scene.diary;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final TSceneDiaryAcitvity activity;

    ReloadClickListener(TSceneDiaryAcitvity acitvity) {
        this.activity = acitvity;
    }

    @Override
    public void onClick(View v) {
        activity.loadSceneDiary();
    }
}
