/*
 * A Handler that, on every message, posts an empty message with what 1 to the activity's handler
 * after 3000 ms and logs an info line; it does not read the message's contents.
 */
package com.lorvelia.smarthome.main;

import android.os.Handler;
import android.os.Message;

import com.lorvelia.smarthome.util.common.LogUtils;

class LiveHandler extends Handler {

    final TLiveActivity activity;

    LiveHandler(TLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        activity.handler.sendEmptyMessageDelayed(1, 3000);
        LogUtils.logInfo("livesc:handleMessage");
    }
}
