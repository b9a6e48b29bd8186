/*
 * TcpClient.connect attaches this listener to the connect future, and it settles the outcome of
 * each connection attempt.
 */
package com.lorvelia.smarthome.connect.tcp;

import com.lorvelia.smarthome.util.common.LogUtils;

import io.netty.channel.ChannelFuture;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

class ConnectListener implements GenericFutureListener<Future<? super Void>> {

    final TcpClient client;
    final ChannelFuture future;

    ConnectListener(TcpClient client, ChannelFuture future) {
        this.client = client;
        this.future = future;
    }

    @Override
    public void operationComplete(Future<? super Void> result) {
        if (result.isSuccess()) {
            // Storing the channel here is what lets isConnected and sendRequest see the new link;
            // the field is volatile in TcpClient so other threads read the new value.
            this.client.channel = future.channel();
            LogUtils.logInfo("TcpClient connect to " + SessionManager.serverHost + ":" + SessionManager.serverPort + " successfully");
        } else {
            LogUtils.logInfo("TcpClient connect to " + SessionManager.serverHost + ":" + SessionManager.serverPort + " with failure, try to reconnectLater");
            // A failed connect never reaches channelActive, so firing channelInactive by hand
            // routes the failure into ConnectionStateHandler's delayed retry.
            this.future.channel().pipeline().fireChannelInactive();
        }
    }
}
