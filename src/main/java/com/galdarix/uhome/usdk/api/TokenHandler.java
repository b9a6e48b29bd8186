/*
 * Handles device token notifications by forwarding the token and device id to
 * DeviceEventDispatcher as a device bind event; nothing is stored and no device lookup is made.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.uhome.base.service.protocol.core.NotifyHandler;
import com.galdarix.uhome.base.service.protocol.core.BaseMessage;
import com.galdarix.uhome.core.service.protocol.model.notify.DeviceTokenNotify;

public class TokenHandler extends NotifyHandler {
    private static class InstanceHolder {
        public static TokenHandler INSTANCE = new TokenHandler();
    }

    private TokenHandler() {
    }

    @Override
    protected void handleNotify(BaseMessage message) {
        // The message must be a DeviceTokenNotify, or this cast throws ClassCastException.
        DeviceTokenNotify tokenMsg = (DeviceTokenNotify) message;
        DeviceEventDispatcher.getInstance().notifyDeviceBind(tokenMsg.getToken(), tokenMsg.getDevId());
    }

    public static TokenHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
