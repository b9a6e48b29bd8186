/*
 * Hides the progress dialog if it exists and is showing; otherwise it does nothing, so extra runs
 * are harmless.
 */
package com.lorvelia.smarthome.web;

class WebDismissProgressRunnable implements Runnable {
    final TBaseWebActivity activity;

    WebDismissProgressRunnable(TBaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
