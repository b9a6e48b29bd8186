/*
 * On each broadcast it receives, reads the current network type, sends a text carrying that type
 * through messageService.sendBoradTCP and logs it. Any type other than 0 also calls requestConnect
 * on the service; type 0 is only reported.
 */
package com.lorvelia.smarthome.connect.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.common.NetworkUtils;

/**
 * 网络变化监听: reconnects the TCP long connection when a network comes back.
 */
class NetworkChangeReceiver extends BroadcastReceiver {
    final MessageService messageService;

    /* package */NetworkChangeReceiver(MessageService messageService) {
        this.messageService = messageService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int type = NetworkUtils.getNetworkType(context);
        messageService.sendBoradTCP("网络变化：" + type);
        LogUtils.logInfo("tcp network changed, type " + type);
        if (type != 0) {
            messageService.requestConnect();
        }
    }
}
