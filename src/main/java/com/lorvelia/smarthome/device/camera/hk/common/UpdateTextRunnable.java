/*
 * Copies the message builder, which the progress thread keeps extending with dots, into the view's
 * text on the handler's thread.
 */
package com.lorvelia.smarthome.device.camera.hk.common;

class UpdateTextRunnable implements Runnable
{
    final ProgressDialog.ProgressThread thread;

    UpdateTextRunnable(ProgressDialog.ProgressThread thread)
    {
        this.thread = thread;
    }

	public void run()
	{
		thread.getOwner().setText(thread.getOwner().mMsg.toString());
	}
	
}
