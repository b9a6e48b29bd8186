/*
 * Runs one countdown step on the UI thread. While timeCount is positive it shows the remaining
 * seconds and decrements. At zero it cancels the timer and sends timeout message 1 to the
 * activity's handler.
 */
package com.lorvelia.smarthome.haier.add;

class HintUpdateRunnable implements Runnable
{
    final HintTimerTask timerTask;

    HintUpdateRunnable(HintTimerTask timerTask)
    {
        this.timerTask = timerTask;
    }

    @Override
    public void run()
    {
        if (timerTask.activity.timeCount > 0)
        {
            timerTask.activity.txtAddHint.setText("正在添加设备..." + timerTask.activity.timeCount
                    + "s");
            timerTask.activity.timeCount--;
        }
        else
        {
            timerTask.activity.timer.cancel();
            timerTask.activity.handler.sendEmptyMessage(1);
        }
    }
}
