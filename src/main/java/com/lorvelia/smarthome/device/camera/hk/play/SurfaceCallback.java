/*
 * Keeps the activity's surface holder and its EZ player's surface in step with the surface's
 * lifetime: the holder is attached when the surface is created and replaced with null when it is
 * destroyed.
 */
package com.lorvelia.smarthome.device.camera.hk.play;

import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback
{
    final PlayActivity activity;

    SurfaceCallback(PlayActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		if (activity.mEZPlayer != null) {
			activity.mEZPlayer.setSurfaceHold(holder);
		}

		// The holder is stored even when no player exists yet, so it stays on the activity for
		// later use.
		activity.mSurfaceHolder = holder;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		if (activity.mEZPlayer != null) {
			activity.mEZPlayer.setSurfaceHold(null);
		}

		// Clearing the stored holder as well means a null mSurfaceHolder marks that no surface is
		// available.
		activity.mSurfaceHolder = null;
		
	}
	
}
