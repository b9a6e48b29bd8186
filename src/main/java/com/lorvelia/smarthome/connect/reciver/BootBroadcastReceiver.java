/*
 * Answers the check-service broadcast, sent by KeepServiceManager and by MessageService's
 * repeating alarm. It restarts MessageService and DogService when ActivityManager no longer lists
 * them. It acts only while SessionManager holds a non-empty uid, so nothing is restarted when no
 * user id is stored.
 */
package com.lorvelia.smarthome.connect.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.lorvelia.smarthome.connect.service.DogService;
import com.lorvelia.smarthome.connect.service.MessageService;
import com.lorvelia.smarthome.connect.tcp.SessionManager;
import com.lorvelia.smarthome.connect.util.ConnectUtils;

/**
 * 检测service是否还正常存活,如果没有存活,则立即启动对应的service
 */

public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String getAction = intent.getAction();
        Log.i("keepservice", getAction);

        // The uid is tested before the action, so with an empty uid every action is ignored.
        if (!TextUtils.isEmpty(SessionManager.getInstance().getUid())) {
            if (getAction.equals(ReceiverActions.checkServiceAction)) {
                checkAndStartServices(context);
            }

        }
    }

    public void checkAndStartServices(Context context) {

        boolean dogstrated = ConnectUtils.isServiceRunning(DogService.class.getName(), context);
        boolean messageservicestrated = ConnectUtils.isServiceRunning(MessageService.class.getName(), context);
        if (!messageservicestrated) {
            Intent messageIntent = new Intent(context, MessageService.class);
            // The wakeup tag makes MessageService.infoFilter call requestConnect when a uid is
            // stored.
            messageIntent.putExtra("tag", MessageService.TAG_WAKEUP);
            context.startService(messageIntent);
            Log.i("osmd", "messageservice:" + messageservicestrated);

        }
        if (!dogstrated) {
            Intent dogIntent = new Intent(context, DogService.class);
            context.startService(dogIntent);
        }
    }
}
