/*
 * Animated waiting text. setStart stores the message and starts one worker thread, which appends "
 * ." every second and posts view updates through mHandler. setStop clears the running flag and
 * interrupts the worker's sleep, so the loop ends and posts a final hide. mMsg is shared by both
 * threads under this object's lock.
 */
package com.lorvelia.smarthome.device.camera.lc.common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView showing a message followed by one to four animated dots, ticking once a second on a
 * background thread until setStop is called. View changes are posted to the creating thread.
 */
public class ProgressDialog extends TextView {
    StringBuilder mMsg;
    private ProgressDialogView mThread;
    /**
     * Set true by the worker when it starts and false by setStop; volatile so each thread sees the
     * other's write.
     */
    private volatile boolean flag = false;
    private int mIndex = 0;
    private int mOrgLen;
    /**
     * Bound to the looper of the thread that creates the view, so posted runnables run on that
     * thread.
     */
    private final Handler mHandler = new Handler();

    public ProgressDialog(Context context) {
        super(context);
    }

    public ProgressDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStart(String msg) {
        synchronized (this) {
            mMsg = new StringBuilder(msg);
            mOrgLen = mMsg.length();
        }
        // While a worker is running, only the dot counter restarts, so no second thread is
        // started.
        if (flag) {
            mIndex = 0;
        } else {
            mThread = new ProgressDialogView();
            mThread.start();
        }
    }

    public void setStop() {
        flag = false;
        if (mThread != null) {
            mThread.interrupt();
        }
    }

    class ProgressDialogView extends Thread {
        final ProgressDialog dialog = ProgressDialog.this;

        @Override
        public void run() {
            flag = true;
            mHandler.post(new ProgressShowRunnable(this));
            while (flag) {
                synchronized (dialog) {
                    // For "Wait", mOrgLen is 4. Ticks show "Wait ." through "Wait . . . ."; the
                    // fifth tick cuts the text back to "Wait" before appending again.
                    if (mIndex > 3) {
                        mIndex = 0;
                        mMsg.delete(mOrgLen, mMsg.length());
                    }
                    mMsg.append(" .");
                }
                mHandler.post(new ProgressSetTextRunnable(this));
                mIndex++;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    break;
                }
            }
            mHandler.post(new ProgressHideRunnable(this));
        }
    }
}
