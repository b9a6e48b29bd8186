package com.lorvelia.smarthome.web;

import android.view.View;

/**
 * The toolbar's back arrow leaves the scene page like the back key: result 0 (RESULT_CANCELED).
 */
class SceneNavigationClickListener implements View.OnClickListener {
    final TSceneWebActivity activity;

    SceneNavigationClickListener(TSceneWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(0);
        activity.finish();
    }
}
