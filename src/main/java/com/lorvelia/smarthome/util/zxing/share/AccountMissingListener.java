/*
 * Click handler for the account-not-found dialog: it dismisses the dialog and, when the handler's
 * stored context is a CaptureActivity, finishes that screen.
 */
package com.lorvelia.smarthome.util.zxing.share;

import android.content.DialogInterface;

import com.lorvelia.smarthome.util.zxing.decoding.CaptureActivity;

class AccountMissingListener implements DialogInterface.OnClickListener {
		
		final QrCodeShareHandler shareHandler;
		
		AccountMissingListener(final QrCodeShareHandler shareHandler) {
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
