/*
 * Bound service that only logs binding and destruction. onBind returns a new LocalBinder on each
 * call; that binder declares no methods, so a client gets only the binding itself.
 */
package com.lorvelia.smarthome.connect.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.lorvelia.smarthome.util.common.LogUtils;

public class AssistService extends Service {

    private final static String TAG = "service";


    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.logDebug(TAG + ":" + "AssistService: onBind()");
        return new LocalBinder();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logDebug(TAG + ":" + "AssistService: onDestroy()");

    }

    public class LocalBinder extends Binder {
    }

}
