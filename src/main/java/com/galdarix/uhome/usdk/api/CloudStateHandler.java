/*
 * Handles cloud connection state notifications. The raw state is mapped to a
 * uSDKCloudConnectionState, stored on the device manager, then sent to DeviceEventDispatcher.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.uhome.base.service.protocol.core.NotifyHandler;
import com.galdarix.uhome.base.service.protocol.core.BaseMessage;
import com.galdarix.uhome.core.service.protocol.model.notify.CloudStateNotify;

public class CloudStateHandler extends NotifyHandler {
    private static class InstanceHolder {
        public static CloudStateHandler INSTANCE = new CloudStateHandler();
    }

    private CloudStateHandler() {
    }

    @Override
    protected void handleNotify(BaseMessage message) {
        CloudStateNotify cloudStateMsg = (CloudStateNotify) message;
        uSDKCloudConnectionState state = uSDKCloudConnectionState.getInstance(cloudStateMsg.getState());
        // The state is stored first, so the manager already reports it when listeners hear of the
        // change.
        uSDKDeviceManager.getSingleInstance().setCloudConnectionState(state);
        DeviceEventDispatcher.getInstance().notifyCloudConnectionState(state);
    }

    public static CloudStateHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
