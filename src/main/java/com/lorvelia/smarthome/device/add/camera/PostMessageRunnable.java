/*
 * Runnable that sends message 16 to TBindCameraActivity's mHandler, so that step can be posted or
 * scheduled for later.
 */
package com.lorvelia.smarthome.device.add.camera;

class PostMessageRunnable implements Runnable {

    final TBindCameraActivity activity;

    PostMessageRunnable(TBindCameraActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        activity.mHandler.obtainMessage(16).sendToTarget();

    }
}
