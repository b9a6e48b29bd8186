/*
 * Hides the soft keyboard from the window that holds the activity's surface view. The call is
 * skipped while that view is null, because its window token is needed.
 */
package com.lorvelia.smarthome.device.camera.hk.play;

import android.view.inputmethod.InputMethodManager;

class HideSoftInputRunnable implements Runnable
{
    final PlayActivity activity;

    HideSoftInputRunnable(PlayActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void run()
	{
		if (activity.mSurfaceView != null)
        {
            ((InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.mSurfaceView.getWindowToken(), 0);
        }
	}
	
}
