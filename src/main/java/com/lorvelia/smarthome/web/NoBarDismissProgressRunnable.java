/*
 * Dismisses the activity's progress dialog; does nothing if the dialog is absent or already
 * hidden, so extra runs are harmless.
 */
package com.lorvelia.smarthome.web;

class NoBarDismissProgressRunnable implements Runnable {
    final TBaseNoBarWebActivity activity;

    NoBarDismissProgressRunnable(TBaseNoBarWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
