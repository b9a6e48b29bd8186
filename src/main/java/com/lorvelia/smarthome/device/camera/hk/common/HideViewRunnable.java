/*
 * Hides the progress view; the progress thread posts it through the view's handler once its dot
 * loop stops.
 */
package com.lorvelia.smarthome.device.camera.hk.common;

import android.view.View;

class HideViewRunnable implements Runnable
{
    final ProgressDialog.ProgressThread thread;

    HideViewRunnable(ProgressDialog.ProgressThread thread)
    {
        this.thread = thread;
    }

	public void run()
	{
		thread.getOwner().setVisibility(View.GONE);
	}
	
}
