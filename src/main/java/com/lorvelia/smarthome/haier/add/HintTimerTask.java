/*
 * Timer tick for the bind countdown; it runs on the Timer's background thread, so the hint update
 * is posted to the UI thread.
 */
package com.lorvelia.smarthome.haier.add;

import java.util.TimerTask;

class HintTimerTask extends TimerTask
{
    final TBindHaierActivity activity;

    HintTimerTask(TBindHaierActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.runOnUiThread(new HintUpdateRunnable(this));
    }
}
