/*
 * Fans SDK events out to registered NotifyCallback receivers through one shared instance that is
 * created the first time it is asked for. Each notify method loops over the listener list and
 * calls the matching receiver method, in registration order. The two type-filtered variants first
 * narrow the device list, and they skip the call entirely when no device is left. Listeners are
 * only added here and never removed; release only clears their queues.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.library.common.log.Logger;
import com.galdarix.uhome.usdk.api.interfaces.NotifyCallback;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes every SDK event to each registered NotifyCallback (the listener dispatcher and the
 * notification center).
 */
class DeviceEventDispatcher {
    /**
     * Copy-on-write, so each loop walks a snapshot taken when it starts, and a listener added on
     * another thread during a dispatch does not disturb it.
     */
    private final List<NotifyCallback> listeners = new CopyOnWriteArrayList<>();

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches Holder, and JVM class
     * initialisation makes that happen once.
     */
    private static class Holder {
        private static final DeviceEventDispatcher INSTANCE = new DeviceEventDispatcher();
    }

    static DeviceEventDispatcher getInstance() {
        return Holder.INSTANCE;
    }

    void addListener(NotifyCallback listener) {
        // A listener already in the list is not added again, so registering it twice does not
        // double its events.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Drops undelivered events; the listeners stay registered for the next start.
     */
    void release() {
        for (NotifyCallback l : listeners) l.clearPendingMessages();
    }

    void notifyDeviceAlarm(uSDKDevice device, List<uSDKDeviceAlarm> alarms) {
        for (NotifyCallback l : listeners) l.notifyDeviceAlarm(device, alarms);
    }

    void notifyDeviceAttributeChange(uSDKDevice device, List<uSDKDeviceAttribute> attributes) {
        for (NotifyCallback l : listeners) l.notifyDeviceAttributeChange(device, attributes);
    }

    void notifyDeviceOnlineStatusChange(uSDKDevice device, uSDKDeviceStatusConst status, int errorCode) {
        for (NotifyCallback l : listeners) l.notifyDeviceOnlineStatusChange(device, status, errorCode);
    }

    void notifyDevicesAdd(List<uSDKDevice> devices) {
        for (NotifyCallback l : listeners) l.notifyDevicesAdd(devices);
    }

    /**
     * Only devices of the given types are announced; no type means all devices.
     */
    void notifyDevicesAddByType(List<uSDKDevice> devices, uSDKDeviceTypeConst[] types) {
        // Example: types {A} with devices of types A, B, A passes on the two A devices. An empty
        // array leaves the list unchanged, and a null array throws here.
        if (types.length > 0) {
            List<uSDKDeviceTypeConst> wanted = Arrays.asList(types);
            List<uSDKDevice> picked = new java.util.ArrayList<>();
            for (uSDKDevice device : devices) {
                if (wanted.contains(device.getType())) picked.add(device);
            }
            devices = picked;
        }
        // When filtering leaves nothing, no listener is called at all.
        if (!devices.isEmpty()) notifyDevicesAdd(devices);
    }

    void notifyDevicesRemove(List<uSDKDevice> devices) {
        for (NotifyCallback l : listeners) l.notifyDevicesRemove(devices);
    }

    void notifyDevicesRemoved(List<uSDKDevice> devices, uSDKDeviceTypeConst type) {
        List<uSDKDevice> picked = SdkUtils.filterDevicesByType(devices, type);
        // An empty filtered list means no removal is announced.
        if (!picked.isEmpty()) notifyDevicesRemove(picked);
    }

    void notifyDeviceBind(String token, String deviceId) {
        for (NotifyCallback l : listeners) l.notifyDeviceBind(token, deviceId);
    }

    /**
     * A device authorised for the user is announced as bound.
     */
    void onDeviceAuth(String token, String deviceId) {
        notifyDeviceBind(token, deviceId);
    }

    void onServerToken(String token) {
        // Only the token's length is logged, never its content; a null token is logged as empty.
        Logger.info("server token received, %s", token == null ? "empty" : "length " + token.length());
    }

    void notifyCloudConnectionState(uSDKCloudConnectionState state) {
        for (NotifyCallback l : listeners) l.notifyCloudConnectionState(state);
    }
}
