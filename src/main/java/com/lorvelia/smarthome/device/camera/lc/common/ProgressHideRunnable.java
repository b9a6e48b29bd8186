/*
 * When run, sets the dialog view held by a ProgressDialogView to GONE, which hides it and frees
 * its layout space.
 */
package com.lorvelia.smarthome.device.camera.lc.common;

import android.view.View;

class ProgressHideRunnable implements Runnable {
    final ProgressDialog.ProgressDialogView view;

    ProgressHideRunnable(ProgressDialog.ProgressDialogView pview) {
        view = pview;
    }

    @Override
    public void run() {
        view.dialog.setVisibility(View.GONE);
    }

}
