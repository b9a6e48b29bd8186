package com.lorvelia.smarthome.device.camera.hk.common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows a message followed by one to four animated dots, ticking once a second on a
 * background thread until setStop is called.
 */
public class ProgressDialog extends TextView
{

	private ProgressThread mThread;
	StringBuilder mMsg;
	private volatile boolean flag = false;
	private int mIndex = 0;
	// Length of the current message without its dots
	private volatile int mOrgLen = 0;
	/**
	 * Created with the view, so it is bound to the constructing thread's looper; all view changes
	 * are posted through it rather than made from the worker thread.
	 */
	private Handler mhandler = new Handler();

	public ProgressDialog(Context context)
	{
		super(context);
	}

	public ProgressDialog(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ProgressDialog(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public void setStart(String msg)
	{
		mOrgLen = msg.length();
		mMsg = new StringBuilder(msg);
		// flag is true only while a worker loop runs, so a running loop just restarts its dot
		// count instead of starting a second thread.
		if (flag)
		{
			mIndex = 0;
		}
		else
		{
			flag = true;
			mThread = new ProgressThread();
			mThread.start();
		}
	}

	public void setStop()
	{
		// Clearing the flag before interrupting lets the woken loop see it and exit.
		flag = false;
		if (null != mThread)
		{
			mThread.interrupt();
			try
			{
				// Blocks the caller until the loop has ended and posted the hide runnable.
				mThread.join();
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	class ProgressThread extends Thread
	{

		private ProgressThread()
		{
		}

		// The view this thread animates, for the posted runnables
		ProgressDialog getOwner()
		{
			return ProgressDialog.this;
		}

		@Override
		public void run()
		{
			super.run();
			mhandler.post(new ShowViewRunnable(this));
			// Dots are always appended after the message length, e.g. "Loading" (7) becomes "Loading ."
			// up to "Loading . . . .", then is cut back to 7.
			while (flag)
			{
				if (mIndex > 3)
				{
					mIndex = 0;
					mMsg.delete(mOrgLen, mMsg.length());
				}
				mMsg.append(" .");
				mhandler.post(new UpdateTextRunnable(this));
				mIndex++;
				try
				{
					Thread.sleep(1000);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			mhandler.post(new HideViewRunnable(this));
		}

	}

}
