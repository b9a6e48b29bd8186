/*
 * Forwards whatever the "push_update" extra holds to MainThreadBus as it is, with no user check
 * and no null check.
 */
package com.lorvelia.smarthome.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvelia.smarthome.net.entity.device.TPushUpdateInfo;
import com.lorvelia.smarthome.util.event.MainThreadBus;

public class TPushUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        TPushUpdateInfo pushUpdateInfo = (TPushUpdateInfo) intent.getSerializableExtra("push_update");
        MainThreadBus.getInstance().post(pushUpdateInfo);
    }
}
