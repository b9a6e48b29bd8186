/*
 * When run, sets the dialog view held by a ProgressDialogView to VISIBLE, undoing the GONE state
 * that ProgressHideRunnable sets.
 */
package com.lorvelia.smarthome.device.camera.lc.common;

import android.view.View;

class ProgressShowRunnable implements Runnable {
    final ProgressDialog.ProgressDialogView view;

    ProgressShowRunnable(ProgressDialog.ProgressDialogView pview) {
        view = pview;
    }

    @Override
    public void run() {
        view.dialog.setVisibility(View.VISIBLE);
    }

}
