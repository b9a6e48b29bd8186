/*
 * On a gateway-online broadcast, marks the first stored TGateWay as online in the local database
 * and posts a refresh event for the main fragment's status on MainThreadBus.
 */
package com.lorvelia.smarthome.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.litesuits.orm.LiteOrm;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.TGateWay;
import com.lorvelia.smarthome.util.event.MainThreadBus;

import java.util.List;

public class GateWayOnlineBroadCastReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        //修改网关状态为在线状态
        LiteOrm liteOrm = TApplication.getLiteOrm();
        List<TGateWay> list = liteOrm.query(TGateWay.class);
        // Nothing is posted when no gateway is stored. A null first entry still triggers the
        // refresh, without any update.
        if (list != null && list.size() > 0) {
            TGateWay gateWay = list.get(0);
            if (gateWay != null) {
                gateWay.setOnline(1);
                liteOrm.update(gateWay);
            }
            MainThreadBus.getInstance().post("refresh_main_fragment_status");
        }
    }


}
