/*
 * Declares how App Handlers subscribe to, and unsubscribe from, device messages for given MACs,
 * device list changes for a type, business messages and SDK messages.
 */
package com.galdarix.uhome.usdk.api;

import android.os.Handler;

import java.util.List;

/**
 * Subscriptions of App handlers to SDK messages.
 */
interface NotificationSubscriber {
    uSDKErrorConst subscribeDevice(Handler handler, List<String> deviceMacList);

    void subscribeDeviceListChanged(Handler handler, uSDKDeviceTypeConst interestedDeviceType);

    void subscribeBusissnessMessage(Handler handler);

    void subscribeSDKMessage(Handler handler);

    void unSubscribeDeviceMessage(List<String> deviceMacList);

    void unSubscribeDeviceListChanged();

    void unSubscribeSDKMessage();

    void unSubscribeBusissnessMessage();
}
