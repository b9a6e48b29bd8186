/*
 * When run, finishes the restart screen, reached through the callback and then its click listener.
 */
package com.lorvelia.smarthome.router;

class FinishActivityRunnable implements Runnable {
    final RestartResultCallback outer;
    FinishActivityRunnable(RestartResultCallback outer) { this.outer = outer; }
    @Override public void run() { outer.outer.activity.finish(); }
}
