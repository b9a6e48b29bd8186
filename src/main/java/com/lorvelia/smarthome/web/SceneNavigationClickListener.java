package com.lorvelia.smarthome.web;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's back arrow leaves the scene page like the back key: RESULT_CANCELED.
 */
class SceneNavigationClickListener implements View.OnClickListener {
    final TSceneWebActivity activity;

    SceneNavigationClickListener(TSceneWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
