/*
 * Runnable that shows TNewBindPhoneActivity's mDialog when run, so the show can be scheduled
 * instead of done inline.
 */
package com.lorvelia.smarthome.login.bindphone;

class ShowDialogRunnable implements Runnable {

    final TNewBindPhoneActivity activity;

    ShowDialogRunnable(TNewBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mDialog.show();
    }
    
}
