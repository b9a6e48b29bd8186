package com.lorvelia.smarthome.device.camera.lc.common;

class ProgressHideRunnable implements Runnable {
    final ProgressDialog.ProgressDialogView view;

    ProgressHideRunnable(ProgressDialog.ProgressDialogView pview) {
        view = pview;
    }

    @Override
    public void run() {
        // 8 is View.GONE, so the view is hidden and takes no layout space.
        view.dialog.setVisibility(8);
    }

}
