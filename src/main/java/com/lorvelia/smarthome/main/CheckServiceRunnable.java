/*
 * Task that MainActivity posts three seconds after each resume; when run, it broadcasts a
 * "checkservice" intent through the activity.
 */
package com.lorvelia.smarthome.main;

import android.content.Intent;

class CheckServiceRunnable implements Runnable {
    final MainActivity activity;

    CheckServiceRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent("checkservice");
        activity.sendBroadcast(intent);
    }
}
