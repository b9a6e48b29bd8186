/*
 * Makes the progress view visible; the progress thread posts it through the view's handler before
 * adding any dots.
 */
package com.lorvelia.smarthome.device.camera.hk.common;

import android.view.View;

class ShowViewRunnable implements Runnable
{
    final ProgressDialog.ProgressThread thread;

    ShowViewRunnable(ProgressDialog.ProgressThread thread)
    {
        this.thread = thread;
    }

	public void run()
	{
		thread.getOwner().setVisibility(View.VISIBLE);
	}
	
}
