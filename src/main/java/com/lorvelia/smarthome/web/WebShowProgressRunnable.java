/*
 * Shows the progress dialog only if it exists, is not yet showing, and the activity is not
 * finishing.
 */
package com.lorvelia.smarthome.web;

class WebShowProgressRunnable implements Runnable {
    final TBaseWebActivity activity;

    WebShowProgressRunnable(TBaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && !activity.isFinishing() && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }
}
