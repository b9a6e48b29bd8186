/*
 * ConnectionStateHandler.channelInactive schedules this task; it asks TcpClient to reconnect and
 * raises the shared attempt counter, and does nothing once the counter reaches 15.
 */
package com.lorvelia.smarthome.connect.tcp;

import com.lorvelia.smarthome.util.common.LogUtils;

class ReconnectTask implements Runnable {

    final ConnectionStateHandler handler;

    ReconnectTask(ConnectionStateHandler handler) {
        this.handler = handler;
    }

    @Override
    public synchronized void run() {
        if (ConnectionStateHandler.reconnectAttempts < 15) {
            LogUtils.logError("exceptionCaught reconnect" + ConnectionStateHandler.reconnectAttempts);
            this.handler.client.ensureConnected();
            // Raised after ensureConnected returns, whether or not that call actually dialed.
            ConnectionStateHandler.reconnectAttempts++;

        }
    }

}
