/*
 * Click handler for the waiting-for-confirmation dialog; like AccountMissingListener it dismisses
 * the dialog and finishes the scanning screen when the handler's stored context is a
 * CaptureActivity.
 */
package com.lorvelia.smarthome.util.zxing.share;

import android.content.DialogInterface;

import com.lorvelia.smarthome.util.zxing.decoding.CaptureActivity;

class WaitingConfirmListener implements DialogInterface.OnClickListener {
	
	
	final QrCodeShareHandler shareHandler;
	

	WaitingConfirmListener(final QrCodeShareHandler shareHandler) {
		this.shareHandler = shareHandler;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (shareHandler.context instanceof CaptureActivity) {
			((CaptureActivity) shareHandler.context).finish();
		}
	}

}
