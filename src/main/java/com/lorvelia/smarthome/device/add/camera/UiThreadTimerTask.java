package com.lorvelia.smarthome.device.add.camera;

import java.util.TimerTask;

/**
 * {@link TimerTask} that posts a {@link Runnable} to the UI thread.
 */
class UiThreadTimerTask extends TimerTask {

    final TBindCameraActivity activity;
    final Runnable task;

    UiThreadTimerTask(TBindCameraActivity activity, Runnable task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run() {
        // Views may change only on the UI thread, so the task is posted there rather than run on
        // the timer thread.
        activity.runOnUiThread(task);
    }
}
