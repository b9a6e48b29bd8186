/*
 * Forwards a scene log update carried in the broadcast's "scenelogupdate" extra to MainThreadBus
 * subscribers, and ignores broadcasts without it.
 */
package com.lorvelia.smarthome.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvelia.smarthome.net.entity.scene.TSceneLogUpdate;
import com.lorvelia.smarthome.util.event.MainThreadBus;

public class TLogUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        TSceneLogUpdate sceneLogUpdate = (TSceneLogUpdate) intent.getSerializableExtra("scenelogupdate");
        if (sceneLogUpdate != null) {
            MainThreadBus.getInstance().post(sceneLogUpdate);
        }
    }
}
