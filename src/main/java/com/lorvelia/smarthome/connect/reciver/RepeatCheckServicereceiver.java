/*
 * Has an empty onReceive, so a broadcast delivered to it has no effect. DogService and
 * MessageService unregister it only when their field is set.
 */
package com.lorvelia.smarthome.connect.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 定时检测service运行广播接收者
 */

public class RepeatCheckServicereceiver extends BroadcastReceiver {
    public RepeatCheckServicereceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
