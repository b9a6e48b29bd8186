/*
 * Shows the SDK exception's message as a hint on the activity of the failed PtzControlRunnable; it
 * is posted with runOnUiThread.
 */
package com.lorvelia.smarthome.device.camera.hk.play;

import com.videogo.exception.BaseException;

class PtzErrorRunnable implements Runnable
{
	final PtzControlRunnable parent;
	final BaseException exception;

	PtzErrorRunnable(PtzControlRunnable parent, BaseException exception)
	{
		this.parent = parent;
		this.exception = exception;
	}

	@Override
	public void run()
	{
		parent.activity.showHintMsg(this.exception.getMessage());
	}
	
}
