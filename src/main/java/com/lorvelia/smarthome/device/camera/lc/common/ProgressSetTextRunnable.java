/*
 * When run, copies the dialog's mMsg text into the dialog through setText.
 */
package com.lorvelia.smarthome.device.camera.lc.common;

class ProgressSetTextRunnable implements Runnable {
	final ProgressDialog.ProgressDialogView view;

	ProgressSetTextRunnable(ProgressDialog.ProgressDialogView pview) {
		view = pview;
	}

	@Override
	public void run() {
		view.dialog.setText(view.dialog.mMsg.toString());
	}

}
