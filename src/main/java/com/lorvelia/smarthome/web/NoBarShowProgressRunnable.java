/*
 * Shows the activity's progress dialog, skipping it when there is no dialog, it is already
 * showing, or the activity is finishing.
 */
package com.lorvelia.smarthome.web;

class NoBarShowProgressRunnable implements Runnable {
    final TBaseNoBarWebActivity activity;

    NoBarShowProgressRunnable(TBaseNoBarWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && !activity.isFinishing() && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
    }
}
