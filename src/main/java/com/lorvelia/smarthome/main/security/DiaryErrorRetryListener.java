/*
 * Restarts the first-page diary load when the error view is clicked, by calling the activity's
 * loadInitData.
 */
package com.lorvelia.smarthome.main.security;

import android.view.View;

class DiaryErrorRetryListener implements View.OnClickListener {
    final TSecurityDiaryActivity activity;
    DiaryErrorRetryListener(TSecurityDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadInitData();
    }
}
