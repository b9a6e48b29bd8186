/*
 * Delivers SDK events to app listeners on the Android main thread. Each NotifyCallback method
 * wraps its delivery in a Runnable and posts it through dispatch to this Handler, so callbacks run
 * in posting order whichever thread reported the event. The target listener is looked up when the
 * Runnable runs, not when it is posted; if none is registered, the event is logged and dropped.
 * Device events go to the device's own listener. Device list, bind, unbind and cloud events go to
 * the uSDKDeviceManager listener, and session and business messages go to the uSDKManager
 * listener.
 */
package com.galdarix.uhome.usdk.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galdarix.library.common.log.Logger;
import com.galdarix.uhome.usdk.api.interfaces.NotifyCallback;

import java.util.List;

/**
 * uSDK事件分发器
 */
public class EventDispatcher extends Handler implements NotifyCallback {

    /**
     * Binding to the main looper makes every posted Runnable run on the main thread, whatever
     * thread calls the notify methods.
     */
    protected EventDispatcher() {
        super(Looper.getMainLooper());
    }

    /**
     * Any Runnable posted here shares one queue with the listener events, so it runs in order with
     * them on the main thread.
     */
    public void dispatch(Runnable runnable) {
        // Message.obtain with a Runnable makes it the message's callback, so the Handler runs it
        // directly instead of calling handleMessage. obtain reuses pooled messages.
        Message.obtain(this, runnable).sendToTarget();
    }

    @Override
    public void clearPendingMessages() {
        // A null token matches everything, so every event posted but not yet run is discarded
        // without reaching any listener.
        removeCallbacksAndMessages(null);
    }


    @Override
    public void notifyDeviceAlarm(final uSDKDevice device, final List<uSDKDeviceAlarm> alarmList) {
        dispatch(new Runnable() {
            @Override
            public void run() {
                Logger.info("begin notify device alarm");
                //回调
                if (device.getDeviceListener() != null) {
                    // getDeviceListener is read when this Runnable runs, so a listener registered
                    // or removed after the event was posted decides whether it is delivered.
                    Logger.info("notify device alarm msg,device is:" + device.toString());
                    // alarmList reaches the listener as the same object that was passed to
                    // notifyDeviceAlarm.
                    device.getDeviceListener().onDeviceAlarm(device, alarmList);
                } else {
                    Logger.warn("device listener not register, so give up this alarm msg");
                }
            }
        });
    }

    @Override
    public void notifyDeviceAttributeChange(final uSDKDevice device, final List<uSDKDeviceAttribute> attrList) {
        dispatch(new Runnable() {
            @Override
            public void run() {
                Logger.info("begin notify device status change");
                //回调
                if (device.getDeviceListener() != null) {
                    Logger.info("notify Device attr change msg,device is:" + device.toString());
                    device.getDeviceListener().onDeviceAttributeChange(device, attrList);
                } else {
                    Logger.warn("Device listener not register, so give up this device attr change msg");
                }
            }
        });
    }

    @Override
    public void notifyDeviceOnlineStatusChange(final uSDKDevice device, final uSDKDeviceStatusConst status, final int errorCode) {
        dispatch(new Runnable() {
            @Override
            public void run() {
                Logger.info("begin notify Device online status change");
                //回调
                if (device.getDeviceListener() != null) {
                    Logger.info("notify device online status change msg,device is:" + device.toString());
                    device.getDeviceListener().onDeviceOnlineStatusChange(device, status, errorCode);
                } else {
                    Logger.warn("device listener not register, so give up this device online status change msg");
                }
            }
        });
    }

    @Override
    public void notifyDevicesAdd(final List<uSDKDevice> deviceList) {
        // List events are delivered whole in one callback, unlike base info changes, which fan out
        // per device.
        dispatch(new Runnable() {
            @Override
            public void run() {
                Logger.info("begin notify devices add");
                //回调
                if (uSDKDeviceManager.getSingleInstance().getDeviceManagerListener() == null) {
                    Logger.info("Did not register uSDKDeviceManager listener,so give up this devices add message");
                } else {
                    Logger.info("notify devices add message");
                    // The manager listener is fetched from the singleton each time rather than
                    // cached in this dispatcher.
                    uSDKDeviceManager.getSingleInstance().getDeviceManagerListener().onDevicesAdd(deviceList);
                }
            }
        });

    }

    @Override
    public void notifyDevicesRemove(final List<uSDKDevice> deviceList) {
        dispatch(new Runnable() {
            @Override
            public void run() {
                Logger.info("begin notify devices remove");
                //回调
                if (uSDKDeviceManager.getSingleInstance().getDeviceManagerListener() == null) {
                    Logger.info("Did not register uSDKDeviceManager listener,so give up this devices remove message");
                } else {
                    Logger.info("notify devices remove message");
                    uSDKDeviceManager.getSingleInstance().getDeviceManagerListener().onDevicesRemove(deviceList);
                }
            }
        });
    }

    @Override
    public void notifyDeviceBind(final String token, final String deviceId) {
        dispatch(new Runnable() {
            @Override
            public void run() {
                Logger.info("begin notify Device binded message");
                //回调
                if (uSDKDeviceManager.getSingleInstance().getDeviceManagerListener() == null) {
                    Logger.info("Did not register uSDKDeviceManager listener,so give up this device binded message");
                } else {
                    Logger.info("notify device binded message,devId is : " + deviceId);
                    uSDKDeviceManager.getSingleInstance().getDeviceManagerListener().onDeviceBind(deviceId);
                }
            }
        });
    }

    @Override
    public void notifyDeviceUnBind(final String token, final String deviceId) {
        dispatch(new Runnable() {
            @Override
            public void run() {
                Logger.info("begin notify Device unbinded message");
                //回调
                if (uSDKDeviceManager.getSingleInstance().getDeviceManagerListener() == null) {
                    Logger.info("Did not register uSDKDeviceManager listener,so give up this device unbinded message");
                } else {
                    Logger.info("notify device unbinded message,devId is : " + deviceId);
                    uSDKDeviceManager.getSingleInstance().getDeviceManagerListener().onDeviceUnBind(deviceId);
                }
            }
        });

    }

    @Override
    public void notifySessionException(final String message) {
        dispatch(new Runnable() {
            @Override
            public void run() {
                Logger.info("begin notify session exception message");
                //回调
                if (uSDKManager.getSingleInstance().getManagerListener() == null) {
                    Logger.info("uSDKManager did not register listener, so give up this session exception message");
                } else {
                    Logger.info("notify session exception message,message is:" + message);
                    // Session exception and business messages go to the uSDKManager listener
                    // rather than the device manager listener used by device list events.
                    uSDKManager.getSingleInstance().getManagerListener().onSessionException(message);
                }
            }
        });
    }

    @Override
    public void notifyBusinessMessage(final String message) {
        dispatch(new Runnable() {
            @Override
            public void run() {
                Logger.info("begin notify business message");
                //回调
                if (uSDKManager.getSingleInstance().getManagerListener() == null) {
                    Logger.info("uSDKManager did not register listener, so give up this business message");
                } else {
                    Logger.info("notify business message,message is:" + message);
                    uSDKManager.getSingleInstance().getManagerListener().onBusinessMessage(message);
                }
            }
        });
    }

    @Override
    public void notifyCloudConnectionState(final uSDKCloudConnectionState state) {
        dispatch(new Runnable() {
            @Override
            public void run() {
                Logger.info("begin notify cloud state");
                //回调
                if (uSDKDeviceManager.getSingleInstance().getDeviceManagerListener() == null) {
                    Logger.info("uSDKDeviceManager did not register listener, so give up this cloud state message");
                } else {
                    Logger.info("notify notify cloud state,state is:" + state);
                    // Cloud state uses the device manager listener, like the device list events,
                    // not the uSDKManager listener.
                    uSDKDeviceManager.getSingleInstance().getDeviceManagerListener().onCloudConnectionStateChange(state);
                }
            }
        });
    }

    @Override
    public void notifyDeviceBaseInfoChange(final List<uSDKDevice> usdkDeviceList) {
        // A single Runnable covers the whole list, so all its devices are handled in one
        // main-thread pass.
        dispatch(new Runnable() {
            @Override
            public void run() {
                Logger.info("begin notify device base info changes");
                // Each device is delivered separately. One without a listener is skipped with a
                // log line and the loop moves on; an empty list delivers nothing.
                for (uSDKDevice device : usdkDeviceList) {
                    //回调
                    if (device.getDeviceListener() == null) {
                        Logger.info("device did not register listener, so give up this device base info changes");
                    } else {
                        device.getDeviceListener().onDeviceBaseInfoChange(device);
                    }
                }
            }
        });
    }
}
