/*
 * Holds back a failed check until 5000 ms after startTime, then calls doOnFailure; for example, a
 * failure at 700 ms posts CheckDelayRunnable on imgLink for 4300 ms.
 */
package com.lorvelia.smarthome.router;

class CheckTimeoutRunnable implements Runnable {

    final CheckNetCallback parent;

    CheckTimeoutRunnable(CheckNetCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        long endTime = System.currentTimeMillis();
        long space = endTime - parent.startTime;
        if (space < 5000) {
            parent.activity.imgLink.postDelayed(new CheckDelayRunnable(this), 5000 - space);
        } else {
            parent.activity.doOnFailure();
        }
    }
}
