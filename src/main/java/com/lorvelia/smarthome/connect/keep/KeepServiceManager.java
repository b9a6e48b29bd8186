/*
 * Starts the keep-alive measures for a running service. startKeepAlive starts the job-scheduled
 * KeepService on SDK above 19, raises foreground priority through startGrayService, then sends the
 * check-service broadcast. BootBroadcastReceiver answers that broadcast by restarting
 * MessageService and DogService when they are not running. Callers reach the manager through the
 * singleton returned by getInstance, which holds no other state.
 */
package com.lorvelia.smarthome.connect.keep;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.lorvelia.smarthome.connect.reciver.ReceiverActions;
import com.lorvelia.smarthome.connect.service.KeepService;
import com.lorvelia.smarthome.connect.util.ConnectUtils;

/**
 * 保活机制的控制中心
 */

public class KeepServiceManager {
    private static KeepServiceManager instance;

    private KeepServiceManager() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static KeepServiceManager getInstance() {
        if (instance == null) {
            instance = new KeepServiceManager();
        }
        return instance;
    }

    public void startKeepAlive(Service service) {
        startKeepService(service);
        startGrayService(service);
        sendKeepAliveBroadcast(service);
    }

    /**
     * 开启灰色保活服务
     */
    private void startGrayService(Service service) {
        // Below SDK 18 the service itself goes foreground with an empty notification. From 18 on,
        // GrayInnerService is started instead; it goes foreground with the same id 1001 and then
        // removes its notification.
        if (Build.VERSION.SDK_INT < 18) {
            service.startForeground(1001, new Notification());
        } else {
            service.startService(new Intent(service, GrayInnerService.class));
        }
    }

    /**
     * 发送保活广播
     */
    public void sendKeepAliveBroadcast(Context context) {
        Intent intent = new Intent(ReceiverActions.checkServiceAction);
        context.sendBroadcast(intent);
    }

    /**
     * 启动执行保活任务的service
     */
    private void startKeepService(Service service) {
        if (ConnectUtils.getSdkVersion() > 19) {
            service.startService(new Intent(service, KeepService.class));
        }
    }

    /**
     * 在 android 4.3 及以上 通过前台通知启动保活后立即移除通知
     */
    public static class GrayInnerService extends Service {
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            Log.i("service", "GrayInnerService start");
            startForeground(1001, new Notification());
            // stopForeground(true) removes the notification that was just posted, and stopSelf
            // ends this helper straight after.
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
