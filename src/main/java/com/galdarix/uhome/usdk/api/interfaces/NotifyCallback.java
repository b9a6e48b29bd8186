/*
 * Declares the receiving side of SDK event fan-out: one method for each kind of event, plus one
 * that drops queued events. DeviceEventDispatcher calls these methods on every registered
 * receiver.
 */
package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.uSDKCloudConnectionState;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceAlarm;
import com.galdarix.uhome.usdk.api.uSDKDeviceAttribute;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;

import java.util.List;

/**
 * Receiver of the SDK events fanned out by DeviceEventDispatcher.
 */
public interface NotifyCallback {
    /** Drops events queued but not yet delivered. */
    void clearPendingMessages();

    void notifyDeviceAlarm(uSDKDevice device, List<uSDKDeviceAlarm> alarms);

    void notifyDeviceAttributeChange(uSDKDevice device, List<uSDKDeviceAttribute> attributes);

    void notifyDeviceOnlineStatusChange(uSDKDevice device, uSDKDeviceStatusConst status, int errorCode);

    /**
     * On the type-filtered dispatcher path this is only called with a non-empty list.
     */
    void notifyDevicesAdd(List<uSDKDevice> devices);

    void notifyDevicesRemove(List<uSDKDevice> devices);

    /**
     * Bind and unbind both carry a token as well as the device id.
     */
    void notifyDeviceBind(String token, String deviceId);

    void notifyDeviceUnBind(String token, String deviceId);

    void notifySessionException(String message);

    void notifyBusinessMessage(String message);

    void notifyCloudConnectionState(uSDKCloudConnectionState state);

    /**
     * Takes a list of devices, whereas IuSDKDeviceListener reports base info changes for one
     * device at a time.
     */
    void notifyDeviceBaseInfoChange(List<uSDKDevice> devices);
}
