/*
 * Sticky started service with no work of its own. BootBroadcastReceiver restarts it whenever
 * ActivityManager does not list it, and START_STICKY asks the system to recreate it after its
 * process is killed. onDestroy unregisters registerReceiver only if that field has been set.
 */
package com.lorvelia.smarthome.connect.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.lorvelia.smarthome.connect.reciver.RepeatCheckServicereceiver;

public class DogService extends Service {
    RepeatCheckServicereceiver registerReceiver;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }


    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public void checkToStartService() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (registerReceiver != null) {
            unregisterReceiver(registerReceiver);
        }

    }
}
