/*
 * Confirms playback from a dialog button: it dismisses the dialog, records the confirmation on the
 * activity, enables the controls, then starts real play through the presenter.
 */
package com.lorvelia.smarthome.device.camera.hk.play;

import android.content.DialogInterface;

class ConfirmNetPlayListener implements DialogInterface.OnClickListener
{
    final PlayActivity activity;

    ConfirmNetPlayListener(PlayActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.isConfirmNetPlay = true;
		activity.updateEnableState(true);
		activity.presenter.startRealPlay();
	}
	
}
