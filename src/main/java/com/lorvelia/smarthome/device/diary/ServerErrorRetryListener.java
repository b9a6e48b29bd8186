/*
 * Tapping the server-error view retries by reloading the log from page one via loadInitData.
 */
package com.lorvelia.smarthome.device.diary;

import android.view.View;

class ServerErrorRetryListener implements View.OnClickListener {

    final TDeviceDiaryActivity activity;

    ServerErrorRetryListener(TDeviceDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadInitData();
    }
}
