/*
 * Handles the timeout message that the countdown sends when it reaches zero, and sends the bind
 * activity to its failure page unless it is already finishing.
 */
package com.lorvelia.smarthome.haier.add;

import android.os.Handler;
import android.os.Message;

class BindTimeoutHandler extends Handler
{
    final TBindHaierActivity activity;

    BindTimeoutHandler(TBindHaierActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        if(!activity.isFinishing())
        {
            activity.bindFailed();
        }
    }
}
