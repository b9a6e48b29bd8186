/*
 * TcpClient.close attaches this listener to the close future; when the close completes it logs
 * success or failure and changes no state.
 */
package com.lorvelia.smarthome.connect.tcp;

import com.lorvelia.smarthome.util.common.LogUtils;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

class CloseListener implements GenericFutureListener<Future<? super Void>> {

    final TcpClient client;

    CloseListener(TcpClient client) {
        this.client = client;
    }

    @Override
    public void operationComplete(Future<? super Void> future) {
        if (future.isSuccess()) {
            LogUtils.logInfo("tcp close success!");
        } else {
            LogUtils.logInfo("tcp close failed!");
        }
    }

}
