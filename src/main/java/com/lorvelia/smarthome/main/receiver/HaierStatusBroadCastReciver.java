/*
 * Receives Haier device status broadcasts and applies them to the matching TDevice record in the
 * database. It forwards the status object on MainThreadBus only when the message belongs to the
 * current user and a record was changed.
 */
package com.lorvelia.smarthome.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.litesuits.orm.LiteOrm;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.event.THaierStatusInfo;
import com.lorvelia.smarthome.util.event.MainThreadBus;

public class HaierStatusBroadCastReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        THaierStatusInfo haierStatusInfo = (THaierStatusInfo) intent.getSerializableExtra("haierstatus");
        if (haierStatusInfo != null) {
            // The user check comes first and short-circuits, so status for another client never
            // reaches the database.
            if (CommonUtils.isCurrentUser(haierStatusInfo.getJsonObject().getInteger("client_id") +
                    "") && updateDeviceStatus(haierStatusInfo)) {
                MainThreadBus.getInstance().post(haierStatusInfo);
            }
        }
    }

    private LiteOrm liteOrm;

    /**
     * Returns true only when the device row was updated. Online with a status text stores that
     * text as the list message. Online without status stores a fixed message, but only if the
     * device was offline. Offline marks the device offline and writes the offline string into the
     * event's own status field, so subscribers see it. Online without status for an already-online
     * device, a missing online flag, or an unknown device all return false, and nothing is posted.
     */
    private boolean updateDeviceStatus(THaierStatusInfo hs) {

        TApplication.change2ShareDb();
        liteOrm = TApplication.getLiteOrm();
        TDevice device = liteOrm.queryById(hs.getJsonObject().getInteger
                ("dev_id").toString(), TDevice.class);
        if (device != null && hs.getJsonObject() != null && hs.getJsonObject().getBoolean("online") != null) {
            if (hs.getJsonObject().getBoolean("online") && hs
                    .getJsonObject().getString("status") != null) {
                device.setOnline(1);
                device.setDeviceListMsg(hs
                        .getJsonObject().getString("status"));
                liteOrm.update(device);
                return true;
            } else if (hs.getJsonObject().getBoolean("online") && hs
                    .getJsonObject().getString("status") == null &&
                    device.getOnline() == 0) {
                device.setOnline(1);
                device.setDeviceListMsg("正常运行");
                liteOrm.update(device);
                return true;
            } else if (hs.getJsonObject().getBoolean("online") == false) {
                hs.getJsonObject().put("status", TApplication.getContext().getString(R.string.device_offline));
                device.setOnline(0);
                liteOrm.update(device);
                return true;
            }
        }
        return false;
    }
}
