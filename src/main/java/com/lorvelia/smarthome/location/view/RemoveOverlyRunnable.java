/*
 * Delayed task that hides the letter overlay through the activity's removeWindow.
 */
package com.lorvelia.smarthome.location.view;

class RemoveOverlyRunnable implements Runnable {
    final TCitySelectActivity activity;

    RemoveOverlyRunnable(TCitySelectActivity activity) {
        this.activity=activity;
    }


    @Override
    public void run() {
        activity.removeWindow();
    }
}
