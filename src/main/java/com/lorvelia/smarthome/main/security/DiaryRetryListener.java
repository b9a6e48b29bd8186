/*
 * Restarts the first-page diary load on click, by calling the activity's loadInitData.
 */
package com.lorvelia.smarthome.main.security;

import android.view.View;

class DiaryRetryListener implements View.OnClickListener {
    final TSecurityDiaryActivity activity;
    DiaryRetryListener(TSecurityDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadInitData();
    }
}
