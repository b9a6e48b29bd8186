/*
 * Cancels live playback from a dialog button: it dismisses the dialog, stops real play through the
 * presenter, then disables the controls.
 */
package com.lorvelia.smarthome.device.camera.hk.play;

import android.content.DialogInterface;

class CancelNetPlayListener implements DialogInterface.OnClickListener
{
    final PlayActivity activity;

    CancelNetPlayListener(PlayActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
        activity.presenter.stopRealPlay();
        activity.updateEnableState(false);
	}
	
}
