package com.lorvelia.smarthome.device.camera.lc.common;

class ProgressShowRunnable implements Runnable {
    final ProgressDialog.ProgressDialogView view;

    ProgressShowRunnable(ProgressDialog.ProgressDialogView pview) {
        view = pview;
    }

    @Override
    public void run() {
        // 0 is View.VISIBLE, so this shows the progress dialog view.
        view.dialog.setVisibility(0);
    }

}
