/*
 * Applies Zigbee device status broadcasts for the current user to the stored TDevice: the online
 * flag, the on/off state and, for curtains, the channel-one status. It then saves the device,
 * posts an empty ShareParams on MainThreadBus and sends a "devicestatuschange" broadcast. Messages
 * without a dev_id, or for an unknown device, change nothing.
 */
package com.lorvelia.smarthome.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.litesuits.orm.LiteOrm;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.event.TZigbeeStatusInfo;
import com.lorvelia.smarthome.util.event.MainThreadBus;
import com.lorvelia.smarthome.util.event.ShareParams;

public class ZigbeeBroadCastReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        TZigbeeStatusInfo zigbeeStatusInfo = (TZigbeeStatusInfo) intent.getSerializableExtra
                ("zigbeestatus");
        if (zigbeeStatusInfo != null) {
            if (CommonUtils.isCurrentUser(zigbeeStatusInfo.getJsonObject().getInteger("client_id")
                    + "") && zigbeeStatusInfo.getJsonObject().getInteger("dev_id") != null) {
                int devId = zigbeeStatusInfo.getJsonObject().getIntValue("dev_id");
                TApplication.change2ShareDb();
                LiteOrm liteOrm = TApplication.getLiteOrm();
                TDevice device = liteOrm.queryById(devId, TDevice.class);
                if (device != null) {
                    // Each key is applied only when present, and any online value other than 1
                    // counts as offline.
                    if (zigbeeStatusInfo.getJsonObject().getInteger("online") != null) {
                        if (zigbeeStatusInfo.getJsonObject().getIntValue("online") == 1)
                            device.setOnline(1);
                        else
                            device.setOnline(0);
                    }
                    // The on/off state also rewrites the list message to a fixed open or closed
                    // text.
                    if (zigbeeStatusInfo.getJsonObject().getInteger("on") != null) {
                        if (zigbeeStatusInfo.getJsonObject().getIntValue("on") == 1) {
                            device.setOn(1);
                            device.setDeviceListMsg("打开");
                        } else {
                            device.setOn(0);
                            device.setDeviceListMsg("关闭");
                        }
                    }

                    //窗帘
                    if (TextUtils.equals(zigbeeStatusInfo.getJsonObject().getString("sn"), "lumi.curtain")) {
                        if (zigbeeStatusInfo.getJsonObject().getInteger("ch1_status") != null) {
                            if (zigbeeStatusInfo.getJsonObject().getIntValue("ch1_status") == 0) {
                                device.setDeviceListMsg("关闭");
                            } else {
                                device.setDeviceListMsg("打开");
                            }
                        }
                    }
                    // The device is saved even if no key matched, and both notifications follow
                    // either way.
                    liteOrm.update(device);

                    // The ShareParams posted here is empty and carries none of the status values.
                    ShareParams shareParams = new ShareParams();
                    MainThreadBus.getInstance().post(shareParams);
                    // An open device page reloads to show the new state.
                    context.sendBroadcast(new Intent("devicestatuschange"));
                }
            }
        }
    }
}
