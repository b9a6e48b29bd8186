/*
 * Restarts camera preview and decoding through activity.handler, and does nothing when the
 * activity is finishing or the handler is null.
 */
package com.lorvelia.smarthome.util.zxing.decoding;

class HandlerDispatchRunnable implements Runnable {

    final CaptureActivity activity;

    HandlerDispatchRunnable(CaptureActivity activity) {this.activity = activity;}

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            if (activity.handler != null)
                activity.handler.restartPreviewAndDecode();
        }
    }
}
