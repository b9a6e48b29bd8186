/*
 * Sends one pan-tilt command and action for the activity's camera through the EZ SDK. Nothing is
 * sent once the activity is finishing. An SDK error is printed, and its message is shown through
 * PtzErrorRunnable with runOnUiThread, so this runnable can run on a worker thread.
 */
package com.lorvelia.smarthome.device.camera.hk.play;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;

class PtzControlRunnable implements Runnable 
{
	final PlayActivity activity;
	final EZConstants.EZPTZCommand command;
	final EZConstants.EZPTZAction action;

	PtzControlRunnable(PlayActivity activity, EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action)
	{
		this.activity = activity;
		this.command = command;
		this.action = action;
	}

	@Override
	public void run()
	{
		if (!activity.isFinishing())
		{
			try
			{
				EZOpenSDK.getInstance().controlPTZ(activity.mCameraInfo.getDeviceSerial(), activity.mCameraInfo.getCameraNo(), command, action, 1);
			}
			catch (BaseException e)
			{
				e.printStackTrace();
				activity.runOnUiThread(new PtzErrorRunnable(this, e));
			}
		}
	}

}
