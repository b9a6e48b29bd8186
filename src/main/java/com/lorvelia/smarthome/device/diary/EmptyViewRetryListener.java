/*
 * Tapping the empty-state view reloads the log from its first page through the activity's
 * loadInitData.
 */
package com.lorvelia.smarthome.device.diary;

import android.view.View;

class EmptyViewRetryListener implements View.OnClickListener {

    final TDeviceDiaryActivity activity;

    EmptyViewRetryListener(TDeviceDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadInitData();
    }
}
