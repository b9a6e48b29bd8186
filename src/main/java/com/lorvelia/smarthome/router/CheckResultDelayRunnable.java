/*
 * Runs after the delay set by CheckResultRunnable and passes that runnable's stored result to the
 * activity's doOnResponse.
 */
package com.lorvelia.smarthome.router;

class CheckResultDelayRunnable implements Runnable {

    final CheckResultRunnable parent;

    CheckResultDelayRunnable(CheckResultRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.doOnResponse(parent.result);
    }
}
