package com.lorvelia.smarthome.device.add.camera;

/**
 * Shows the remaining seconds; when they run out, cancels the timer and
 * sends message 1.
 */
class CountdownUiUpdater implements Runnable {

    final CountdownTimerTask task;

    CountdownUiUpdater(CountdownTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // For example, timeCount 3 shows 3s, 2s and 1s, and the fourth tick stops, so N+1 ticks in
        // all.
        if (task.activity.timeCount > 0) {
            task.activity.txtAddHint.setText(
                    task.activity.currentStatus + "..." + task.activity.timeCount + "s");
            task.activity.timeCount--;
            return;
        }
        // The timer is cancelled before message 1, so no further tick runs with a spent count.
        task.activity.timer.cancel();
        task.activity.handler.sendEmptyMessage(1);
    }
}
