/*
 * Implements the device-manager API: it keeps a device cache keyed by device id, registers remote
 * devices with a cloud gateway, and configures devices onto a network by SmartLink or SoftAP. Each
 * operation checks SDK availability, builds a protocol request, sends it through the shared
 * SdkClient and maps the reply's error number to uSDKErrorConst. Each ...WithCallback method runs
 * the matching internal method on a BackgroundTask and passes the result to its callback in
 * onPostExecute. Gateway parameters are kept after a successful registration so handleSdkError can
 * register again after the socket recovers. A SmartLink status guarded by the instance lock lets
 * one SmartLink run proceed at a time, and stopDeviceConfig can end that run through a shared
 * cancel flag.
 */
package com.galdarix.uhome.usdk.api;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.common.task.BackgroundTask;
import com.galdarix.library.common.util.Converter;
import com.galdarix.library.common.util.ListUtil;
import com.galdarix.library.common.util.StringUtil;
import com.galdarix.uhome.base.service.protocol.core.SoftApConfigResponse;
import com.galdarix.uhome.core.service.protocol.message.ApInfo;
import com.galdarix.uhome.protocol.request.ConnectDevicesReq;
import com.galdarix.uhome.protocol.request.GatewayDisconnectReq;
import com.galdarix.uhome.protocol.request.SmartLinkConfigReq;
import com.galdarix.uhome.protocol.request.SmartLinkConfigStopReq;
import com.galdarix.uhome.protocol.request.SmartLinkErrInfoGetReq;
import com.galdarix.uhome.protocol.request.SoftapAplistGetReq;
import com.galdarix.uhome.protocol.request.SoftapConfigReq;
import com.galdarix.uhome.core.service.protocol.message.response.GetApListResponse;
import com.galdarix.uhome.core.service.protocol.message.response.GetSmartLinkErrNoResponse;
import com.galdarix.uhome.core.service.protocol.message.response.SmartLinkConfigResponse;
import com.galdarix.uhome.usdk.api.interfaces.DeviceManagerApi;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKDeviceManagerListener;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKSmartLinkCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKSoftApDeviceConfigInfoCallback;
import com.galdarix.uhome.usdk.api.interfaces.SdkErrorListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"deprecation", "RedundantIfStatement"})
public class DeviceManagerImpl implements DeviceManagerApi {

    // Protected, so instances come only from this package or from subclasses; every field below is
    // per-instance state shared by the synchronous calls and the background tasks.
    protected DeviceManagerImpl() {
    }

    // NOT_STARTED lets a new run begin and REQUEST_SERVER is set while a run is active;
    // stopDeviceConfigInternal sends no stop request when the status is LOOP.
    private enum SmartLinkStatus {
        SMART_LINK_STATUS_NOT_STARTED, SMART_LINK_STATUS_REQUEST_SERVER, SMART_LINK_STATUS_LOOP
    }

    // Every request in this class goes through this client, and each result comes from mapping the
    // reply's getErrNo through uSDKErrorConst.getErrorConstById.
    private SdkClient requestClient = SdkClient.getInstance();
    // Starts as ALL_TYPE and setDeviceType swaps null for ALL_TYPE, so this field does not become
    // null through that setter.
    private uSDKDeviceTypeConst deviceType = uSDKDeviceTypeConst.ALL_TYPE;
    // Keyed by device id; getDeviceCache hands out this live map, not a copy.
    private ConcurrentHashMap<String, uSDKDevice> deviceCache = new ConcurrentHashMap<>();
    private IuSDKDeviceManagerListener deviceManagerListener;
    // Read and written through synchronized accessors; the check-and-set in runSmartLinkConfig
    // also holds the instance lock.
    private volatile SmartLinkStatus smartLinkStatus = SmartLinkStatus.SMART_LINK_STATUS_NOT_STARTED;
    private uSDKCloudConnectionState cloudConnectionState = uSDKCloudConnectionState.CLOUD_CONNECTION_STATE_UNCONNECTED;
    // Set by stopDeviceConfigInternal and cleared at the start of each SmartLink run; the wait
    // loop reads it on every pass and then ends with ERR_USDK_SMARTCONFIG_BE_CANCELED.
    private AtomicBoolean smartConfigCancelled = new AtomicBoolean(false);
    // The four gateway fields are written together only after registerDevices returns RET_USDK_OK
    // and are cleared together on a successful disconnect; handleSdkError registers again with
    // them while gatewayToken is non-null.
    private String gatewayToken;
    private String gatewayDomain;
    private int gatewayPort;
    private List<uSDKDeviceInfo> gatewayDevices;

    // Only tells whether a secret is present, so its value never reaches the log.
    private static String maskSecret(String secret) {
        return TextUtils.isEmpty(secret) ? secret : "******";
    }

    @Override
    public ArrayList<uSDKDevice> getDevicesByType(uSDKDeviceTypeConst theDeviceType) {
        // Filters a fresh snapshot of the cache, so changing the returned list does not touch
        // deviceCache; the cast needs filterDevicesByType to return an ArrayList.
        return (ArrayList<uSDKDevice>) SdkUtils.filterDevicesByType(getAllDevices(), theDeviceType);
    }

    @Override
    public uSDKDeviceTypeConst getDeviceType() {
        return deviceType;
    }

    @Override
    public void setDeviceType(uSDKDeviceTypeConst deviceType) {
        this.deviceType = (null == deviceType) ? uSDKDeviceTypeConst.ALL_TYPE : deviceType;
    }

    @Override
    @Deprecated
    public uSDKErrorConst connectToGateway(String token, String domain, int port, List<uSDKDevice> localDevices) {
        // A null list is rejected before conversion; the log masks the token but prints the domain
        // as it is.
        if (null == localDevices) {
            Logger.warn("token is " + maskSecret(token) + ",  domain is " + domain);
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }

        List<uSDKDeviceInfo> realDevices;
        try {
            // The converter only upcasts each uSDKDevice to uSDKDeviceInfo, so the new list holds
            // the same objects; any exception thrown by the conversion becomes
            // ERR_USDK_INVALID_PARAM.
            realDevices = ListUtil.convert(localDevices, new Converter<uSDKDevice, uSDKDeviceInfo>() {
                @Override
                public uSDKDeviceInfo convert(uSDKDevice localDevice) {
                    return localDevice;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("uSDKDevice in list should not be null");
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }

        return connectGatewayInternal(token, domain, port, realDevices);
    }

    @Override
    public uSDKErrorConst disconnectGateway() {
        return disconnectGatewayInternal();
    }

    @Override
    public void connectToGatewayWithDevices(final String token, final String domain, final int port,
                                            final List<uSDKDeviceInfo> devices, final IuSDKCallback connectToGatewayCallback) {
        Logger.debug("start connectToGatewayWithDevices.");
        // Registration runs off the caller's thread. A null callback only causes a log line, and
        // the registration still happens.
        new BackgroundTask<Void, Void, uSDKErrorConst>() {
            @Override
            protected uSDKErrorConst doInBackground(Void... params) {
                return connectGatewayInternal(token, domain, port, devices);
            }

            @Override
            protected void onPostExecute(uSDKErrorConst result) {
                if (null != connectToGatewayCallback) {
                    connectToGatewayCallback.onCallback(result);
                } else {
                    Logger.warn("connectToGatewayWithDevices is null,so give up this callback.");
                }
            }
        }.execute();
    }

    // Checks run in this order: empty domain or token, or a null list; then per-device validation;
    // then SDK availability; then duplicate ids. The assignments inside the else-if keep the first
    // failing code, so an invalid uplusId returns ERR_USDK_INVALID_PARAM before the SDK state is
    // checked.
    @SuppressWarnings("ConstantConditions")
    final uSDKErrorConst connectGatewayInternal(String token, String domain, int port, List<uSDKDeviceInfo> devices) {
        uSDKErrorConst errorConst;

        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(token) || devices == null) {
            Logger.warn("token is " + maskSecret(token) + ",  domain is " + domain);
            errorConst = uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        } else if ((errorConst = validateGatewayDevices(devices)) == uSDKErrorConst.RET_USDK_OK
                && (errorConst = SdkUtils.checkSdkAvailable()) == uSDKErrorConst.RET_USDK_OK) {
            // A repeated id overwrites its earlier entry. Three devices where two share an id give
            // a map of size 2 against a list of 3, so the call returns
            // ERR_USDK_REMOTE_DEVICE_DUPLICATE without sending a request.
            Map<String, uSDKDeviceInfo> devcieMap = new HashMap<>();
            for (uSDKDeviceInfo info : devices) {
                if (null != info)
                    devcieMap.put(info.getDeviceId(), info);
            }
            if (devcieMap.size() != devices.size()) {
                errorConst = uSDKErrorConst.ERR_USDK_REMOTE_DEVICE_DUPLICATE;
            } else {
                domain = domain.toLowerCase().replaceAll("http(s)?://", "");
                errorConst = requestClient.registerDevices(token, domain, port, devices);

                // Only a successful registration overwrites the stored gateway parameters; after a
                // failure the previous ones stay in place for handleSdkError.
                if (uSDKErrorConst.RET_USDK_OK == errorConst) {
                    gatewayToken = token;
                    gatewayDomain = domain;
                    gatewayPort = port;
                    gatewayDevices = devices;
                }
            }
        }

        return errorConst;
    }

    // Collects every problem into one message, and an empty builder means every entry passed. A
    // null entry ends the scan at once, because the id checks below would dereference it.
    private uSDKErrorConst validateGatewayDevices(List<uSDKDeviceInfo> devices) {
        uSDKErrorConst errorConst;

        StringBuilder sb = new StringBuilder();
        for (uSDKDeviceInfo info : devices) {
            if (null == info) {
                sb.append(" uSDKDeviceInfo is null");
                break;
            }
            // The device id must be 1 to 32 characters long.
            if (TextUtils.isEmpty(info.getDeviceId()) || info.getDeviceId().length() > 32) {
                sb.append(" deviceId error:")
                        .append(info.getDeviceId());
            }
            // matches() needs the whole string to fit one alternative: a 0 followed by 31
            // non-whitespace characters (32 in all), or a 1 or 2 followed by 63 (64 in all). A
            // 33-character id starting with 0 fails.
            if (TextUtils.isEmpty(info.getUplusId())
                    || !info.getUplusId().matches("^([0]\\S{31})|([1-2]\\S{63})$")) {
                sb.append(" uplusId error:")
                        .append(info.getUplusId());
            }
        }

        if (TextUtils.isEmpty(sb.toString())) {
            errorConst = uSDKErrorConst.RET_USDK_OK;
        } else {
            Logger.error("ConnectGateway error:<%s>", sb.toString());
            errorConst = uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }
        return errorConst;
    }

    @Override
    public void disconnectGatewayWithCallback(final IuSDKCallback disconnectToGatewayCallback) {

        // Same background pattern as connectToGatewayWithDevices; the disconnect runs even when
        // the callback is null.
        new BackgroundTask<Void, Void, uSDKErrorConst>() {
            @Override
            protected uSDKErrorConst doInBackground(Void... params) {
                return disconnectGatewayInternal();
            }

            @Override
            protected void onPostExecute(uSDKErrorConst result) {
                if (null == disconnectToGatewayCallback) {
                    Logger.info("disconnectToGateway callback is null,so give up callback");
                } else {
                    disconnectToGatewayCallback.onCallback(result);
                }
            }
        }.execute();
    }

    // The SDK availability error is returned first. With no stored token nothing is registered, so
    // the method reports success without sending a request.
    final uSDKErrorConst disconnectGatewayInternal() {
        uSDKErrorConst errorConst = SdkUtils.checkSdkAvailable();
        if (errorConst == uSDKErrorConst.RET_USDK_OK) {
            if (TextUtils.isEmpty(gatewayToken)) {
                errorConst = uSDKErrorConst.RET_USDK_OK;
            } else {
                GatewayDisconnectReq disconnectReq = new GatewayDisconnectReq();
                // If setToken rejects the stored token with IllegalArgumentException, the result
                // is ERR_USDK_INVALID_PARAM and the stored gateway fields stay as they are.
                try {
                    disconnectReq.setToken(gatewayToken);
                } catch (IllegalArgumentException e) {
                    Logger.error("disconnectToGateway Error" + e.getMessage());
                    return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
                }
                // This call passes 5 as the second argument of sendRequest, while most calls here
                // use the one-argument form; the reply's error number becomes the result.
                errorConst = uSDKErrorConst.getErrorConstById(requestClient.sendRequest(disconnectReq, 5).getErrNo());

                // Clearing the token on success stops handleSdkError from reconnecting, and
                // listeners are told the cloud connection is now unconnected.
                if (uSDKErrorConst.RET_USDK_OK == errorConst) {
                    gatewayToken = null;
                    gatewayDevices = null;
                    gatewayDomain = null;
                    gatewayPort = 0;
                    setCloudConnectionState(uSDKCloudConnectionState.CLOUD_CONNECTION_STATE_UNCONNECTED);
                    DeviceEventDispatcher.getInstance().notifyCloudConnectionState(cloudConnectionState);
                }
            }
        }

        return errorConst;
    }

    @Override
    public void setDeviceManagerListener(IuSDKDeviceManagerListener listener) {
        deviceManagerListener = listener;
    }

    @Override
    public IuSDKDeviceManagerListener getDeviceManagerListener() {
        return deviceManagerListener;
    }

    @Override
    public uSDKDevice getDeviceById(String deviceId) {
        // A null or empty id returns null without touching the map.
        return TextUtils.isEmpty(deviceId) ? null : deviceCache.get(deviceId);
    }

    @Override
    public ArrayList<uSDKDevice> getAllDevices() {
        // Copies the values as they are at this moment; later cache changes do not show in the
        // returned list.
        return new ArrayList<>(deviceCache.values());
    }

    // Adds only devices whose id is not cached yet and skips nulls and existing ids with a log
    // line. The returned list holds only the devices actually inserted: adding A and B when A is
    // already cached returns [B].
    @Override
    public List<uSDKDevice> addDevicesToCache(List<uSDKDevice> devices) {
        List<uSDKDevice> deviceListToAdd = new ArrayList<>();
        for (uSDKDevice device : devices) {
            if (null == device) {
                Logger.error("device is null,so give it up to add it to client cache");
                continue;
            }

            uSDKDevice retDevice = deviceCache.get(device.getDeviceId());
            if (retDevice != null) {
                Logger.error("device %s already existed ,so give it up to add it to client cache", device.getDeviceId());
                continue;
            }

            deviceCache.put(device.getDeviceId(), device);
            deviceListToAdd.add(device);
        }
        Logger.debug("added device list is: %s", deviceListToAdd);
        Logger.debug("after add,device map is: %s", deviceCache);
        return deviceListToAdd;
    }

    // For each device whose id is already cached, copies selected fields onto the cached instance
    // instead of replacing it, so anyone holding that object sees the change. Returns those cached
    // instances and skips nulls and unknown ids.
    @Override
    public List<uSDKDevice> updateDevicesInCache(List<uSDKDevice> devices) {
        List<uSDKDevice> deviceListToUpdate = new ArrayList<>();
        for (uSDKDevice device : devices) {
            if (null == device) {
                Logger.error("device is null,so give it up to change it in client cache");
                continue;
            }

            uSDKDevice retDevice = deviceCache.get(device.getDeviceId());
            if (retDevice == null) {
                Logger.error("device %s not existed ,so give it up to change it in client cache",
                        device.getDeviceId());
                continue;
            }

            // 仅仅更新联网状态、IP和子类型、扩展属性
            retDevice.setAppProtocolType(device.getAppProtocolType());
            retDevice.setIp(device.getIp());
            retDevice.setNetType(device.getNetType());
            // Hands the incoming base info map to addBaseInfo; fields not set here, such as
            // status, are not copied.
            retDevice.addBaseInfo(device.getBaseInfoMap());

            deviceListToUpdate.add(retDevice);
        }

        return deviceListToUpdate;
    }

    @Override
    public ConcurrentHashMap<String, uSDKDevice> getDeviceCache() {
        // Returns the live map, so changes made through it skip the checks and logging in the add
        // and remove methods.
        return deviceCache;
    }

    // SmartConfig mode runs synchronously and does not wait for the device to appear
    // (waitSmartLinkLoop is false), so the result is only the server's reply to the config
    // request. SoftAP mode sends one SoftAP config request, and any other mode returns
    // ERR_USDK_INVALID_PARAM.
    @Override
    public uSDKErrorConst configDevice(uSDKDeviceConfigModeConst configureMode, Boolean robotMode, uSDKDeviceConfigInfo deviceConfigInfo) {
        uSDKErrorConst errorConst;
        String ssid;
        String password;
        switch (configureMode) {
            case CONFIG_MODE_SMARTCONFIG:
                if (null == deviceConfigInfo) {
                    Logger.warn("deviceConfigInfo is null");
                    return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
                }
                ssid = deviceConfigInfo.getApSsid();
                password = deviceConfigInfo.getApPassword();
                APSmartConfigResult smartConfigResult = new APSmartConfigResult();

                // Robot mode uses SmartLink with a fixed 62-second timeout, inside the 30 to 120
                // range checked later. Otherwise hasSmartLink is false, so the timeout of 0 skips
                // that range check.
                if (robotMode) {
                    runSmartLinkConfig(ssid, password, null, 62, true, smartConfigResult, false);
                } else {
                    runSmartLinkConfig(ssid, password, null, 0, false, smartConfigResult, false);
                }
                errorConst = smartConfigResult.getResult_error();
                break;

            case CONFIG_MODE_SOFTAP:
                errorConst = configDeviceBySoftAp(deviceConfigInfo);
                break;

            default:
                errorConst = uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }

        return errorConst;
    }

    // Blocks the calling thread through the whole SmartLink run, including the wait for the
    // device. The MAC from the config info is passed as the uplusId that device ids are matched
    // against by suffix.
    @Override
    public APSmartConfigResult configDeviceBySmartConfig(Context context, uSDKDeviceConfigInfo deviceConfigInfo, int timeout) {
        APSmartConfigResult smartConfigResult = new APSmartConfigResult();
        if (null == deviceConfigInfo) {
            Logger.warn("deviceConfigInfo is null.");
            smartConfigResult.setResult_error(uSDKErrorConst.ERR_USDK_INVALID_PARAM);
        } else {
            String ssid = deviceConfigInfo.getApSsid();
            String password = deviceConfigInfo.getApPassword();
            String uplusId = deviceConfigInfo.getMac();
            runSmartLinkConfig(ssid, password, uplusId, timeout, true, smartConfigResult, true);
        }

        return smartConfigResult;
    }

    /**
     * 配置设备，异步接口
     *
     * @param configInfo    配置设备信息
     * @param sdkonCallback 回调接口
     */
    @Override
    public void configDeviceWithCallback(final uSDKDeviceConfigInfo configInfo, final IuSDKCallback sdkonCallback) {
        new BackgroundTask<Void, Void, uSDKErrorConst>() {
            @Override
            protected uSDKErrorConst doInBackground(Void... params) {
                return configDeviceBySoftAp(configInfo);
            }

            @Override
            protected void onPostExecute(uSDKErrorConst result) {
                if (null == sdkonCallback) {
                    Logger.info("configDeviceBySoftAp callback is null,so give up this callback.");
                } else {
                    sdkonCallback.onCallback(result);
                }
            }
        }.execute();
    }


    // SDK availability and a null config are checked before the request is built. Any exception
    // while reading the config or filling the request becomes ERR_USDK_INVALID_PARAM, and a null
    // reply becomes ERR_USDK_TIMEOUT.
    private uSDKErrorConst configDeviceBySoftAp(uSDKDeviceConfigInfo deviceConfigInfo) {
        uSDKErrorConst errorConst;
        errorConst = SdkUtils.checkSdkAvailable();
        if (errorConst == uSDKErrorConst.RET_USDK_OK) {
            if (null == deviceConfigInfo) {
                Logger.warn("deviceConfigInfo is null.");
                errorConst = uSDKErrorConst.ERR_USDK_INVALID_PARAM;
            } else {
                SoftapConfigReq softApConfigReq = new SoftapConfigReq();
                try {
                    softApConfigReq.setTypeId(deviceConfigInfo.getTypeIdentifier());

                    softApConfigReq.setDhcpType(deviceConfigInfo.getDhcpType().name());
                    // IP, mask, gateway, DNS and password are always sent as a single space,
                    // whatever the config info holds; only the DHCP type name, room, AP
                    // credentials and gateway domains and ports come from it.
                    softApConfigReq.setIp(" ");
                    softApConfigReq.setMask(" ");
                    softApConfigReq.setGateway(" ");
                    softApConfigReq.setDns(" ");
                    softApConfigReq.setPassword(" ");

                    softApConfigReq.setRoomName(deviceConfigInfo.getRoomName());
                    softApConfigReq.setApPassword(deviceConfigInfo.getApPassword());
                    softApConfigReq.setApSsid(deviceConfigInfo.getApSsid());
                    softApConfigReq.setMainDomain(deviceConfigInfo.getMainGatewayDomain());
                    softApConfigReq.setMainDomainPort(deviceConfigInfo.getMainGatewayPort());
                    softApConfigReq.setAssistantDomain(deviceConfigInfo.getAccessGatewayDomain());
                    softApConfigReq.setAssistantDomainPort(deviceConfigInfo.getAccessGatewayPort());
                } catch (Exception e) {
                    Logger.error("configDeviceBySoftAp Error" + e.getMessage());
                    return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
                }

                SoftApConfigResponse softApConfigRspBody = requestClient.sendRequest(softApConfigReq);

                if (softApConfigRspBody == null) {
                    Logger.error("configDeviceBySoftAp resp is null");
                    errorConst = uSDKErrorConst.ERR_USDK_TIMEOUT;
                } else {
                    errorConst = uSDKErrorConst.getErrorConstById(softApConfigRspBody.getErrNo());
                }
            }
        }
        return errorConst;
    }

    /**
     * 配置设备，并接收回调。
     */
    @Override
    public void configDeviceBySmartLinkWithCallback(final String ssid, final String password,
                                                    final String uplusId, final int timeout, final IuSDKSmartLinkCallback callback) {
        // The result object is a field of the task, so doInBackground fills it and onPostExecute
        // reads the device and error from it when calling back.
        new BackgroundTask<Void, Void, Void>() {
            APSmartConfigResult smartConfigResult = new APSmartConfigResult();

            @Override
            protected Void doInBackground(Void... params) {
                runSmartLinkConfig(ssid, password, uplusId, timeout, true, smartConfigResult, true);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (null == callback) {
                    Logger.warn("configDeviceBySmartLinkService callback is null,so give up this callback.");
                } else {
                    callback.onSmartLinkCallback(smartConfigResult.getDevice(), smartConfigResult.getResult_error());
                }
            }
        }.execute();
    }

    /**
     * 配置设备，并接收回调
     *
     * @param ssid              无线网络名称
     * @param password          无线网络密码
     * @param uplusId           设备的UplusId
     * @param timeout           SmartLink配网超时时间
     * @param hasSmartLink      是否开启SmartLink
     * @param result            结果存储
     * @param waitSmartLinkLoop 是否等待配网结果
     */
    final void runSmartLinkConfig(String ssid, String password, String uplusId, int timeout, boolean hasSmartLink,
                                  APSmartConfigResult result,
                                  boolean waitSmartLinkLoop) {
        // Parameter and SDK errors go into the result before any status change, so they never
        // block a later run.
        uSDKErrorConst errorConst = validateSmartLinkParams(ssid, password, timeout, hasSmartLink);
        if (errorConst != uSDKErrorConst.RET_USDK_OK) {
            result.setResult_error(errorConst);
            return;
        }

        // Check and set happen under the instance lock, so of two concurrent calls only one moves
        // to REQUEST_SERVER and the other gets ERR_USDK_DEVICE_CONFIG_IN_PROGRESS. This early
        // return is outside the try, so it does not reset the status owned by the running call.
        synchronized (this) {
            if (getSmartLinkStatus() != SmartLinkStatus.SMART_LINK_STATUS_NOT_STARTED) {
                Logger.error("SmartLink error, error id is <%d>",
                        uSDKErrorConst.ERR_USDK_DEVICE_CONFIG_IN_PROGRESS.getErrorId());
                result.setResult_error(uSDKErrorConst.ERR_USDK_DEVICE_CONFIG_IN_PROGRESS);
                return;
            }
            // Clears any cancel left over from an earlier stopDeviceConfig, so that cancel does
            // not end this run at once.
            setSmartLinkCancelled(false);
            setSmartLinkStatus(SmartLinkStatus.SMART_LINK_STATUS_REQUEST_SERVER);
        }
        try {
            // The deadline is fixed before the request, so time spent waiting for the server reply
            // counts against it: a timeout of 60 gives a deadline 60000 ms from now.
            long loopEndTime = timeout * 1000 + System.currentTimeMillis();
            SmartLinkConfigResponse response = requestSmartLinkConfig(ssid, password, uplusId, timeout, hasSmartLink, result);

            // Only the callback path and configDeviceBySmartConfig wait for the device;
            // configDevice stops after the server reply.
            if (waitSmartLinkLoop) {
                waitForSmartLinkResult(loopEndTime, uplusId, response, result);
            }

            Logger.info("configDeviceBySmartLink end! ");
        } catch (Exception e) {
            Logger.error(StringUtil.exceptionToString(e));
        } finally {
            setSmartLinkStatus(SmartLinkStatus.SMART_LINK_STATUS_NOT_STARTED);
        }
    }

    // SDK availability comes first. Then the SSID must be 1 to 32 characters and a non-null
    // password at most 64. The 30 to 120 second timeout range applies only when hasSmartLink is
    // true, so 25 fails with SmartLink and passes without it.
    private uSDKErrorConst validateSmartLinkParams(String ssid, String password, int timeout, boolean hasSmartLink) {
        uSDKErrorConst errorConst = SdkUtils.checkSdkAvailable();
        if (errorConst == uSDKErrorConst.RET_USDK_OK) {
            if (TextUtils.isEmpty(ssid) || ssid.length() > 32
                    || password != null && password.length() > 64) {
                Logger.error(" SmartLink error, invalid param while ssid is <%S> and password is <%s>",
                        ssid, maskSecret(password));
                errorConst = uSDKErrorConst.ERR_USDK_INVALID_PARAM;
            } else if (hasSmartLink && (timeout < 30 || timeout > 120)) {
                errorConst = uSDKErrorConst.ERR_USDK_INVALID_PARAM;
            }
        }
        return errorConst;
    }

    private SmartLinkConfigResponse requestSmartLinkConfig(String ssid, String password,
                                                           String uplusId, int timeout,
                                                           boolean hasSmartLink,
                                                           APSmartConfigResult result) {
        Logger.info("configDeviceBySmartLink begin......");
        // Trims the SSID and turns a null password or uplusId into an empty string before filling
        // the request; an exception from a setter gives ERR_USDK_INVALID_PARAM and a null return.
        ssid = ssid.trim();
        password = null == password ? "" : password;
        uplusId = null == uplusId ? "" : uplusId;
        SmartLinkConfigReq smartLinkConfigReq = new SmartLinkConfigReq();
        try {
            smartLinkConfigReq.setApSid(ssid);
            smartLinkConfigReq.setApPassword(password);
            smartLinkConfigReq.setDevId(uplusId);
            // The request carries two seconds less than the caller's timeout: 60 becomes 58, while
            // sendRequest receives the full 60 as its second argument.
            smartLinkConfigReq.setTimeout(timeout - 2);
        } catch (Exception e) {
            Logger.error("configDeviceBySoftAp Error" + e.getMessage());
            result.setResult_error(uSDKErrorConst.ERR_USDK_INVALID_PARAM);
            return null;
        }

        SmartLinkConfigResponse response = (SmartLinkConfigResponse) requestClient.sendRequest(smartLinkConfigReq, timeout);
        // A null reply returns null without changing the result's error, and
        // waitForSmartLinkResult then returns at once.
        if (response == null) {
            return null;
        }
        uSDKErrorConst tempError = uSDKErrorConst.getErrorConstById(response.getErrNo());
        result.setResult_error(tempError);
        // A timeout that arrives after the SDK has left STATE_STARTED is rewritten to
        // ERR_USDK_ALREADY_STOPPED in both the result and the reply, so the wait step sees that
        // code and returns without polling.
        if (tempError == uSDKErrorConst.ERR_USDK_TIMEOUT
                && uSDKManager.getSingleInstance().getSDKState() != uSDKState.STATE_STARTED) {
            result.setResult_error(uSDKErrorConst.ERR_USDK_ALREADY_STOPPED);
            response.setErrNo(uSDKErrorConst.ERR_USDK_ALREADY_STOPPED.getErrorId());
        }

        return response;
    }

    private void waitForSmartLinkResult(long loopEndTime, String uplusId,
                                        SmartLinkConfigResponse response,
                                        APSmartConfigResult smartConfigResult) {
        if (response == null) {
            return;
        }

        // The reply's error is stored first; the cases below may overwrite it and choose which id
        // the polling loop matches.
        uSDKErrorConst error = uSDKErrorConst.getErrorConstById(response.getErrNo());
        smartConfigResult.setResult_error(error);

        String devId = response.getDevId();
        switch (error) {
            // A success needs a non-empty devId that ends with the requested uplusId when one was
            // given; uplusId "AB12" accepts devId "00AB12". Failures give internal errors -1 and
            // -2, and a passing success falls through to default.
            case RET_USDK_OK:
                if (TextUtils.isEmpty(response.getDevId())) {
                    Logger.error("smartlink config result is ok,but devId is empty");
                    smartConfigResult.setResult_error(uSDKErrorConst.createInternalError(-1));
                    return;
                } else if (!TextUtils.isEmpty(uplusId)
                        && !response.getDevId().endsWith(uplusId)) {
                    Logger.error("smartlink config result is ok,but received devid not match");
                    smartConfigResult.setResult_error(uSDKErrorConst.createInternalError(-2));
                    return;
                }
            // Success, and any error not listed in the cases below, goes on to poll for the devId
            // taken from the reply.
            default:
                uplusId = devId;
                break;
            // An internal error whose second id is -21003 falls through to the timeout case; any
            // other internal error returns and keeps that error.
            case ERR_INTERNAL:
                if (error.getSecondErrorId() != -21003) {
                    Logger.error("smartlink config failed.errNo is %d", response.getErrNo());
                    return;
                }
            // A timeout keeps polling only if the caller gave an uplusId, and then matches that id
            // rather than the reply's devId.
            case ERR_USDK_TIMEOUT:
                if (TextUtils.isEmpty(uplusId)) {
                    Logger.error("smartlink config timeout,and devId to be matched is empty,so return timeout");
                    return;
                }
                break;
            case ERR_USDK_ALREADY_STOPPED:
                Logger.error("smartlink config failed, sdk is already stopped");
                return;
        }

        // 响应成功继续等待SDK主动上报设备信息。
        // 响应超时则只有在等待上报设备的情况下才等待
        while (uSDKManager.getSingleInstance().getSDKState() == uSDKState.STATE_STARTED) {

            // Each pass checks the cancel flag, then looks for a matching device, then checks the
            // deadline, and then sleeps 500 ms, so a 60-second deadline allows about 120 passes.
            // If the loop ends because the SDK stopped, the result is ERR_USDK_ALREADY_STOPPED.
            if (smartConfigCancelled.get()) {
                smartConfigResult.setResult_error(uSDKErrorConst.ERR_USDK_SMARTCONFIG_BE_CANCELED);
                return;
            }

            uSDKDevice device = findSmartLinkDevice(uplusId);
            if (device != null) {
                Logger.info("find smartconfig device :" + device);
                // The result's error is left as set above, so a success reply returns RET_USDK_OK
                // with the device, and a timeout reply keeps its timeout code next to the device.
                smartConfigResult.setDevice(device);
                return;
            }
            if (loopEndTime - System.currentTimeMillis() < 0) {
                Logger.info("smartlink config not find dev " + response.getDevId());
                smartConfigResult.setResult_error(uSDKErrorConst.ERR_USDK_RECV_ACK_BUT_NOT_FIND_DEVICE);
                return;
            }

            SystemClock.sleep(500);
        }
        smartConfigResult.setResult_error(uSDKErrorConst.ERR_USDK_ALREADY_STOPPED);
    }

    // Matches keys of uSDKDeviceManager's device map by suffix, and an empty uplusId matches every
    // key. A matching device counts only if it is local, or has an IP and is not offline (&& binds
    // tighter than ||). The first qualifying entry in the map's iteration order is returned.
    private uSDKDevice findSmartLinkDevice(String uplusId) {
        ConcurrentHashMap<String, uSDKDevice> deviceMap = uSDKDeviceManager.getSingleInstance().getDeviceMap();
        for (String devId : deviceMap.keySet()) {
            if (!devId.endsWith(uplusId)) {
                continue;
            }
            uSDKDevice device = deviceMap.get(devId);
            if (device.getNetType() == uSDKDeviceNetTypeConst.NET_LOCAL
                    || !TextUtils.isEmpty(device.getIp()) && device.getStatus() != uSDKDeviceStatusConst.STATUS_OFFLINE) {
                return device;
            }
        }
        return null;
    }

    @Override
    public uSDKErrorConst stopDeviceConfig() {
        return stopDeviceConfigInternal();
    }

    @Override
    public void stopDeviceConfigWithCallback(final IuSDKCallback stopDeviceConfigCallback) {
        new BackgroundTask<Void, Void, uSDKErrorConst>() {
            @Override
            protected uSDKErrorConst doInBackground(Void... params) {
                return stopDeviceConfigInternal();
            }

            @Override
            protected void onPostExecute(uSDKErrorConst result) {
                if (null == stopDeviceConfigCallback) {
                    Logger.info("stopSmartLinkConfig callback is null,so give up this callback.");
                } else {
                    stopDeviceConfigCallback.onCallback(result);
                }
            }
        }.execute();
    }

    // Sets the cancel flag first so a waiting loop ends on its next pass. In LOOP status nothing
    // more is done; otherwise a stop request goes to the server and its error number is returned.
    final uSDKErrorConst stopDeviceConfigInternal() {
        uSDKErrorConst errorConst = SdkUtils.checkSdkAvailable();
        if (errorConst == uSDKErrorConst.RET_USDK_OK) {
            Logger.info("stop device config begin!");

            setSmartLinkCancelled(true);
            Logger.debug("current smart link config state is:" + getSmartLinkStatus());

            if (getSmartLinkStatus() == SmartLinkStatus.SMART_LINK_STATUS_LOOP) {
                errorConst = uSDKErrorConst.RET_USDK_OK;
            } else {
                SmartLinkConfigStopReq smartLinkConfigStopReq = new SmartLinkConfigStopReq();
                errorConst = uSDKErrorConst.getErrorConstById(requestClient.sendRequest(smartLinkConfigStopReq).getErrNo());
            }
        }
        return errorConst;
    }

    // These accessors share the instance lock with the check-and-set block in runSmartLinkConfig.
    private synchronized SmartLinkStatus getSmartLinkStatus() {
        return smartLinkStatus;
    }

    private synchronized void setSmartLinkStatus(SmartLinkStatus smartLinkStatus) {
        this.smartLinkStatus = smartLinkStatus;
    }

    public synchronized void setSmartLinkCancelled(boolean smartConfigCancelled) {
        this.smartConfigCancelled.set(smartConfigCancelled);
    }

    @Override
    public uSDKDeviceConfigInfo getDeviceConfigInfo() {
        // The error from fillDeviceConfigInfo is dropped, so after a failure the caller gets a
        // config object on which init was never called.
        uSDKDeviceConfigInfo configInfo = new uSDKDeviceConfigInfo();
        fillDeviceConfigInfo(configInfo);
        return configInfo;
    }

    // On success the AP list reply is copied into configInfo; after any error, configInfo is left
    // as it was and the error is returned.
    private uSDKErrorConst fillDeviceConfigInfo(uSDKDeviceConfigInfo configInfo) {
        uSDKErrorConst errorConst = SdkUtils.checkSdkAvailable();
        if (errorConst == uSDKErrorConst.RET_USDK_OK) {
            SoftapAplistGetReq reqbody = new SoftapAplistGetReq();
            GetApListResponse response = (GetApListResponse) requestClient.sendRequest(reqbody);
            errorConst = uSDKErrorConst.getErrorConstById(response.getErrNo());
            if (uSDKErrorConst.RET_USDK_OK == errorConst) {
                fillConfigInfoFromResponse(response, configInfo);
            }
        }
        return errorConst;
    }

    private void fillConfigInfoFromResponse(GetApListResponse response, uSDKDeviceConfigInfo configInfo) {
        // Each ApInfo becomes one uSDKDeviceConfigInfoAP, in reply order, with its encryption type
        // mapped through uSDKApEncryptionTypeConst.getInstance.
        ArrayList<uSDKDeviceConfigInfoAP> aplist = new ArrayList<>(response.getApList().size());
        for (ApInfo ap : response.getApList()) {
            aplist.add(new uSDKDeviceConfigInfoAP(ap.getSsid(), ap.getPower(), uSDKApEncryptionTypeConst.getInstance(ap.getEncryptionType())));
        }
        configInfo.init(response.geteProtocolVer(), response.getTypeId(), response.getMac(),
                response.getIp(), response.getRoomName(), aplist);
    }

    /**
     * 获取SoftAp设备配置信息
     *
     * @param callback 回调接口
     */
    @Override
    public void getSoftApDeviceConfigInfoWithCallback(final IuSDKSoftApDeviceConfigInfoCallback callback) {
        new BackgroundTask<Void, Void, uSDKErrorConst>() {
            // A new config object per task is passed to the callback together with the error; it
            // is filled only when the error is RET_USDK_OK.
            uSDKDeviceConfigInfo deviceConfigInfo = new uSDKDeviceConfigInfo();

            @Override
            protected uSDKErrorConst doInBackground(Void... params) {
                return fillDeviceConfigInfo(deviceConfigInfo);
            }

            @Override
            protected void onPostExecute(uSDKErrorConst result) {
                if (callback == null) {
                    Logger.error("getSoftApDeviceConfigInfo callback is null.");
                } else {
                    callback.onSoftApDeviceConfigInfoCallback(result, deviceConfigInfo);
                }
            }
        }.execute();
    }

    // Removes by id and returns the cached instances actually removed, skipping nulls and unknown
    // ids: removing [A, X] when only A is cached returns [A].
    @Override
    public List<uSDKDevice> removeDevicesFromCache(List<uSDKDevice> devices) {
        List<uSDKDevice> deviceListToRemove = new ArrayList<>();
        for (uSDKDevice device : devices) {
            if (null == device) {
                Logger.error("device is null,so give it up to add it to client cache");
                continue;
            }

            uSDKDevice retDevice = deviceCache.remove(device.getDeviceId());
            if (retDevice == null) {
                Logger.error("device %s not existed ,so give it up to remove it from client cache", device.getDeviceId());
                continue;
            }

            deviceListToRemove.add(retDevice);
        }
        Logger.debug("removed device list is: %s", deviceListToRemove);
        Logger.debug("after remove,device map is: %s", deviceCache);
        return deviceListToRemove;
    }

    @Override
    public uSDKCloudConnectionState getCloudConnectionState() {
        return cloudConnectionState;
    }

    @Override
    public void setCloudConnectionState(uSDKCloudConnectionState cloudConnectionState) {
        this.cloudConnectionState = cloudConnectionState;
    }

    @Override
    public void getSmartLinkErrNoWithCallback(final IuSDKCallback callback) {
        new BackgroundTask<Void, Void, uSDKErrorConst>() {

            @Override
            protected uSDKErrorConst doInBackground(Void... params) {
                return getSmartLinkErrNo();
            }

            @Override
            protected void onPostExecute(uSDKErrorConst errorConst) {
                if (callback == null) {
                    Logger.error("getSoftApDeviceConfigInfo callback is null.");
                } else {
                    callback.onCallback(errorConst);
                }
            }
        }.execute();
    }

    // The reply's error number becomes the result, and the SmartLink error number from the same
    // reply is attached as its second error id.
    final uSDKErrorConst getSmartLinkErrNo() {
        uSDKErrorConst errorConst = SdkUtils.checkSdkAvailable();
        if (errorConst == uSDKErrorConst.RET_USDK_OK) {
            SmartLinkErrInfoGetReq reqbody = new SmartLinkErrInfoGetReq();
            GetSmartLinkErrNoResponse response = (GetSmartLinkErrNoResponse) requestClient.sendRequest(reqbody);
            Logger.info("getDeviceSmtCfgErrNo done,result is " + response.getSmartlinkErrNo());
            errorConst = uSDKErrorConst.getErrorConstById(response.getErrNo());
            errorConst.setSecondErrorId(response.getSmartlinkErrNo());
        }

        return errorConst;
    }

    // Connected devices are marked offline and reported but stay in the cache; unconnected local
    // devices are removed and reported as removed; all others stay untouched. If the listener then
    // reports a successful socket reconnect, the saved connected ids are requested again and the
    // gateway registration is repeated; otherwise the listener is stopped.
    @Override
    public void handleSdkError(SdkErrorListener listener) {
        List<uSDKDevice> removedDeviceList = new ArrayList<>();
        List<String> connectedDeviceIdList = new ArrayList<>();

        // Only collects while iterating; the removal happens after the loop.
        for (uSDKDevice device : deviceCache.values()) {
            if (device.isConnected()) {
                connectedDeviceIdList.add(device.getDeviceId());

                device.setStatus(uSDKDeviceStatusConst.STATUS_OFFLINE);
                Logger.debug("notify device:%s offline on sdkerror.", device);
                DeviceEventDispatcher.getInstance().notifyDeviceOnlineStatusChange(device, device.getStatus(), 0);
            } else if (device.getNetType() == uSDKDeviceNetTypeConst.NET_LOCAL) {
                removedDeviceList.add(device);
            }
        }
        Logger.debug("remove unconnect device on sdkerror,removed device is:%s", removedDeviceList);
        removeDevicesFromCache(removedDeviceList);
        // The removal notice uses the list built above, not the return value of the removal, and
        // reports ALL_TYPE as the type.
        DeviceEventDispatcher.getInstance().notifyDevicesRemoved(removedDeviceList, uSDKDeviceTypeConst.ALL_TYPE);

        if (listener.onSocketDisconnect() == uSDKErrorConst.RET_USDK_OK) {
            ConnectDevicesReq req = new ConnectDevicesReq();
            req.setDevIds(connectedDeviceIdList);
            // The request is sent even when the id list is empty, and its reply is not checked.
            requestClient.sendRequest(req);

            if (gatewayToken != null) {
                Logger.debug("tryConnectGateway on sdkerror,token=%s,domain=%s,port=%s,remoteDevice=%s",
                        maskSecret(gatewayToken), gatewayDomain, gatewayPort, gatewayDevices);
                // Registers again with the stored token, domain, port and list. The stored domain
                // is already stripped, so the stripping step leaves it unchanged, and a success
                // writes the same values back.
                connectGatewayInternal(gatewayToken, gatewayDomain, gatewayPort, gatewayDevices);
            }
        } else {
            listener.stop();
        }
    }

}
