/*
 * Runs the activity's doOnFailure once CheckTimeoutRunnable has waited out the rest of the 5000 ms
 * minimum.
 */
package com.lorvelia.smarthome.router;

class CheckDelayRunnable implements Runnable {

    final CheckTimeoutRunnable parent;

    CheckDelayRunnable(CheckTimeoutRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.doOnFailure();
    }
}
