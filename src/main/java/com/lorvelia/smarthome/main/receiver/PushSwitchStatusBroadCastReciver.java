/*
 * Turns a push-switch broadcast for the current user into a TMessageSetting and posts it on
 * MainThreadBus, so listeners get the device id, switch id and switch state without touching the
 * database.
 */
package com.lorvelia.smarthome.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvelia.smarthome.net.entity.message.TMessageSetting;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.event.TPushSwitchStatusInfo;
import com.lorvelia.smarthome.util.event.MainThreadBus;

public class PushSwitchStatusBroadCastReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        TPushSwitchStatusInfo messageSetting = (TPushSwitchStatusInfo) intent.getSerializableExtra
                ("device_message_push");
        if (messageSetting != null) {
            if (CommonUtils.isCurrentUser(messageSetting.getJsonObject().getInteger("client_id") +
                    "")) {
                // Each field is copied only when its key is present in the JSON, so absent keys
                // leave the TMessageSetting defaults in place. The event is posted even if all
                // three keys are missing.
                TMessageSetting ms = new TMessageSetting();
                if (messageSetting.getJsonObject().getInteger("dev_id") != null) {
                    ms.setDevId(messageSetting.getJsonObject().getInteger("dev_id"));
                }

                if (messageSetting.getJsonObject().getInteger("push_on_off_id") != null) {
                    ms.setPushId(messageSetting.getJsonObject().getInteger("push_on_off_id"));
                }

                if (messageSetting.getJsonObject().getString("push_on_off") != null) {
                    ms.setPushStatus(messageSetting.getJsonObject().getString("push_on_off"));
                }

                MainThreadBus.getInstance().post(ms);
            }
        }
    }

}
