/*
 * Declares the device manager's operations: reading and changing the device cache, connecting
 * devices to a gateway, putting devices onto the network by several configuration modes, and
 * tracking the cloud connection state. Several operations come in two forms. One blocks and
 * returns a uSDKErrorConst, and the other reports a uSDKErrorConst through IuSDKCallback, as with
 * gateway connect and disconnect, configuration, and stopping configuration.
 */
package com.galdarix.uhome.usdk.api.interfaces;

import android.content.Context;

import com.galdarix.uhome.usdk.api.APSmartConfigResult;
import com.galdarix.uhome.usdk.api.uSDKCloudConnectionState;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceConfigInfo;
import com.galdarix.uhome.usdk.api.uSDKDeviceConfigModeConst;
import com.galdarix.uhome.usdk.api.uSDKDeviceInfo;
import com.galdarix.uhome.usdk.api.uSDKDeviceTypeConst;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Device cache, gateway connection and network configuration behind uSDKDeviceManager.
 */
public interface DeviceManagerApi {
    ArrayList<uSDKDevice> getDevicesByType(uSDKDeviceTypeConst type);

    uSDKDeviceTypeConst getDeviceType();

    void setDeviceType(uSDKDeviceTypeConst type);

    /**
     * The blocking form takes uSDKDevice objects, while the callback form below takes
     * uSDKDeviceInfo.
     */
    uSDKErrorConst connectToGateway(String token, String domain, int port, List<uSDKDevice> devices);

    uSDKErrorConst disconnectGateway();

    void connectToGatewayWithDevices(String token, String domain, int port, List<uSDKDeviceInfo> devices,
                                     IuSDKCallback callback);

    void disconnectGatewayWithCallback(IuSDKCallback callback);

    void setDeviceManagerListener(IuSDKDeviceManagerListener listener);

    IuSDKDeviceManagerListener getDeviceManagerListener();

    uSDKDevice getDeviceById(String deviceId);

    ArrayList<uSDKDevice> getAllDevices();

    List<uSDKDevice> addDevicesToCache(List<uSDKDevice> devices);

    List<uSDKDevice> updateDevicesInCache(List<uSDKDevice> devices);

    List<uSDKDevice> removeDevicesFromCache(List<uSDKDevice> devices);

    ConcurrentHashMap<String, uSDKDevice> getDeviceCache();

    uSDKErrorConst configDevice(uSDKDeviceConfigModeConst mode, Boolean robotMode, uSDKDeviceConfigInfo configInfo);

    /**
     * Blocking SmartConfig run; the error and the device found come back together in one
     * APSmartConfigResult instead of through a callback.
     */
    APSmartConfigResult configDeviceBySmartConfig(Context context, uSDKDeviceConfigInfo configInfo, int timeout);

    void configDeviceWithCallback(uSDKDeviceConfigInfo configInfo, IuSDKCallback callback);

    /**
     * SmartLink run in callback form; the device that joined and the result arrive together in
     * IuSDKSmartLinkCallback.
     */
    void configDeviceBySmartLinkWithCallback(String ssid, String password, String uplusId, int timeout,
                                             IuSDKSmartLinkCallback callback);

    uSDKErrorConst stopDeviceConfig();

    void stopDeviceConfigWithCallback(IuSDKCallback callback);

    uSDKDeviceConfigInfo getDeviceConfigInfo();

    /**
     * Soft-AP configuration info is delivered only in callback form, together with its result.
     */
    void getSoftApDeviceConfigInfoWithCallback(IuSDKSoftApDeviceConfigInfoCallback callback);

    uSDKCloudConnectionState getCloudConnectionState();

    void setCloudConnectionState(uSDKCloudConnectionState state);

    void getSmartLinkErrNoWithCallback(IuSDKCallback callback);

    /**
     * The listener supplies the reconnect, connect-error and stop actions the manager uses when
     * its server connection breaks.
     */
    void handleSdkError(SdkErrorListener listener);
}
