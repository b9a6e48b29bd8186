/*
 * Receiver for the "retryconnecttotcpcloud" broadcast that MessageService registers. It clears the
 * reconnect counter, marks the lifecycle as logged in, and asks the service to connect again
 * through requestConnect.
 */
package com.lorvelia.smarthome.connect.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvelia.smarthome.connect.tcp.ApplicationLifecycleManager;
import com.lorvelia.smarthome.connect.tcp.ConnectionStateHandler;

class RetryReceiver extends BroadcastReceiver {
    final MessageService messageService;

    /* package */RetryReceiver(MessageService messageService) {
        this.messageService = messageService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reset first, so the new attempt starts counting its tries from zero.
        ConnectionStateHandler.setReconnectAttempts(0);
        ApplicationLifecycleManager.setLogin();//the link gave up as LOGOUT, which ensureConnected refuses
        messageService.requestConnect();
    }
}
