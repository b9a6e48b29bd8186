/*
 * Click listener that finishes its activity; setToolbar installs it as the toolbar's
 * back-navigation handler.
 */
package com.lorvelia.smarthome.ui.base;

import android.view.View;

class ActivityFinishListener implements View.OnClickListener {
    final TBaseActivity activity;

    ActivityFinishListener(TBaseActivity tBaseActivity) {
        this.activity = tBaseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
