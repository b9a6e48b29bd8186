/*
 * On any broadcast it receives, starts KeepService when the SDK is above 20, which schedules the
 * periodic keep-alive job again. On lower SDKs it does nothing.
 */
package com.lorvelia.smarthome.connect.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvelia.smarthome.connect.service.KeepService;
import com.lorvelia.smarthome.util.common.AppStatusUtil;

/**
 * 网络变化广播接收者
 */

public class TNetChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppStatusUtil.getSdkVersion() > 20) {
            Intent keepIntent = new Intent(context, KeepService.class);
            context.startService(keepIntent);
        }
    }
}
