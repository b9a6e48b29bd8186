/*
 * Models one networked appliance: its status, local connection flags, cached attribute values,
 * alarm list and a string-keyed map of base info. Each public asynchronous method (execOperation,
 * readAttribute, writeAttribute, connect, connectNeedProperties, disconnect) wraps a blocking
 * counterpart in a BackgroundTask and hands that method's uSDKErrorConst, or read result, to the
 * caller's callback in onPostExecute. The blocking paths all start with
 * SdkUtils.checkSdkAvailable. Reads, writes and operations then require checkCondition (local
 * connected flag plus status CONNECTED or READY) and a timeout of 5 to 120 seconds before sending
 * through the SdkClient singleton. The atomic flags are shared between connect/disconnect and the
 * getAllProperty polling loop that getMoreInfo starts on its own thread, so disconnect can stop
 * that loop.
 */
package com.galdarix.uhome.usdk.api;

import android.os.SystemClock;
import android.text.TextUtils;

import com.galdarix.library.common.log.PlatformLog;
import com.galdarix.library.common.task.BackgroundTask;
import com.galdarix.library.common.util.ListUtil;
import com.galdarix.uhome.base.service.protocol.common.BasicResp;
import com.galdarix.uhome.sdk.core.protocol.message.DeviceAttr;
import com.galdarix.uhome.protocol.request.DeviceAttrReadReq;
import com.galdarix.uhome.protocol.request.DeviceAttrWriteReq;
import com.galdarix.uhome.protocol.request.DeviceConnectReq;
import com.galdarix.uhome.protocol.request.DeviceDisconnectReq;
import com.galdarix.uhome.protocol.request.DeviceOperReq;
import com.galdarix.uhome.base.service.protocol.device.response.DeviceAttrReadResp;
import com.galdarix.uhome.base.service.protocol.device.response.DeviceOperResp;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKCallback;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKDeviceListener;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKReadAttributeCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 设备实体类<br>
 * 说明：<br>
 * 1.设备状态<br>
 * 2.Alarm信息列表<br>
 * 3.设备属性信息 Key-Value形式<br>
 */
public class uSDKDevice extends uSDKDeviceInfo {
    private static final long serialVersionUID = -7919399627544268516L;
    /**
     * Free-form string info. The constructor seeds "smartLinkSoftwareVersion" and "platform"; the
     * getters near the end also read "smartLinkHardwareVersion", "smartLinkDevfileVersion" and
     * "eProtocolVersion", which are null until added through addBaseInfo.
     */
    private ConcurrentHashMap<String, String> mBaseInfoMap;
    /**
     * 存放设备Alarm信息的数据集合
     */
    private CopyOnWriteArrayList<uSDKDeviceAlarm> mAlarmList;

    /**
     * 设备主类型
     */
    private uSDKDeviceTypeConst mType;

    /**
     * 设备次类型（中类型）
     */
    private int mMiddleType;

    /**
     * 从UplusId解析出的特征标识
     */
    private String mSpecialId;

    /**
     * 协议类型
     */
    private AppProtocol mAppProtocolType;

    /**
     * 设备IP地址
     */
    private String mIp;

    /**
     * 设备独立监听器
     */
    private IuSDKDeviceListener mDeviceListener;

    /**
     * 是否取消获取全部属性
     */
    private AtomicBoolean mCancelGetProperty;
    /**
     * Re-entry guard for getAllProperty: set on entry and cleared on each of its return paths, so
     * a second call made while one loop runs returns at once.
     */
    private AtomicBoolean mGettingProperty;
    /**
     * Local connect flag, distinct from mStatus. connect sets it before sending its request and
     * rolls it back on failure; checkCondition requires it before any read, write or operation.
     */
    private AtomicBoolean mConnected;
    /**
     * Remembers whether the last connect came from connectNeedProperties; getMoreInfo starts the
     * property and alarm fetch threads only when this is true.
     */
    private AtomicBoolean mNeedProperties;

    /**
     * 为true且属性集合非空时停止轮询获取属性
     */
    private AtomicBoolean mGetNewAttr;

    /**
     * 设备网络类型
     */
    private uSDKDeviceNetTypeConst mNetType;

    /**
     * 存放设备属性的数据集合
     */
    private ConcurrentHashMap<String, uSDKDeviceAttribute> mAttrMap;
    /**
     * Device status. isReady accepts CONNECTED or READY, while getAllProperty keeps polling only
     * while it is exactly CONNECTED and promotes it to READY once attributes arrive.
     */
    private uSDKDeviceStatusConst mStatus;

    /**
     * 构造uSDKDevice对象
     *
     * @param strDevId        设备ID
     * @param strUplusid      UPlusDeviceId
     * @param appProtocolType 协议类型
     */
    protected uSDKDevice(String strDevId, String strUplusid, AppProtocol appProtocolType, String ip, uSDKDeviceNetTypeConst netType) {
        // Local-device form: empty smartlink version and platform, status UNCONNECT, so the device
        // starts neither connected nor ready.
        this(strDevId, strUplusid, "", "", appProtocolType, ip, netType, uSDKDeviceStatusConst.STATUS_UNCONNECT);
    }

    protected uSDKDevice(String strDevId,
                         String strPlatform,
                         String setupAPVer,
                         String strtype,
                         AppProtocol appProtocolType, String ip, uSDKDeviceNetTypeConst netType,
                         uSDKDeviceStatusConst status) {
        super(strDevId, strPlatform, false);
        // The second parameter carries the UplusId (the short constructor passes strUplusid here);
        // the three parsed parts set type, middle type and special id.
        SdkUtils.UplusIdInfo uplusIdInfo = SdkUtils.parseUplusId(strPlatform);
        // setType turns a null parsed type into UNKNOWN, so getType never returns null after
        // construction.
        setType(uplusIdInfo.deviceType);
        setMiddleType(uplusIdInfo.specialId);
        setSpecialId(uplusIdInfo.deviceId);
        mBaseInfoMap = new ConcurrentHashMap<>();
        // ConcurrentHashMap rejects null values, so setupAPVer and strtype must be non-null; the
        // short constructor passes empty strings for both.
        mBaseInfoMap.put("smartLinkSoftwareVersion", setupAPVer);
        mBaseInfoMap.put("platform", strtype);
        mAppProtocolType = appProtocolType;
        // All flags start false: not connected, no pending cancel, no polling in progress,
        // properties not requested.
        mCancelGetProperty = new AtomicBoolean(false);
        mGettingProperty = new AtomicBoolean(false);
        mConnected = new AtomicBoolean(false);
        mNeedProperties = new AtomicBoolean(false);
        mGetNewAttr = new AtomicBoolean(false);
        mAttrMap = new ConcurrentHashMap<>();
        mAlarmList = new CopyOnWriteArrayList<>();
        mIp = ip;
        mStatus = status;
        mNetType = netType;

    }

    /**
     * 获取存放设备属性的数据map集合
     *
     * @return 数据集合map
     */
    public HashMap<String, uSDKDeviceAttribute> getAttributeMap() {
        // Snapshot copy of the map, so callers can iterate without seeing concurrent inserts; the
        // uSDKDeviceAttribute objects themselves are shared, so in-place value updates made later
        // by compareAttrMap or a read are visible through the copy.
        return new HashMap<>(mAttrMap);
    }

    protected void clearAttributeMap() {
        if (!mAttrMap.isEmpty()) {
            mAttrMap.clear();
        }
    }

    /**
     * Drops both cached attributes and alarms; disconnect calls this only after its request
     * succeeds.
     */
    protected void clearCache() {
        clearAttributeMap();
        clearAlarmMap();
    }

    protected void clearAlarmMap() {
        if (!mAlarmList.isEmpty()) {
            mAlarmList.clear();
        }
    }

    /**
     * 获取设备的alarm列表
     *
     * @return alarm列表的副本
     */
    public ArrayList<uSDKDeviceAlarm> getAlarmList() {
        return new ArrayList<>(mAlarmList);
    }

    /**
     * Replaces the whole alarm list with the given entries. A null list is logged and ignored,
     * leaving the previous alarms in place.
     */
    protected void setAlarmList(List<uSDKDeviceAlarm> alarmList) {
        if (alarmList == null) {
            PlatformLog.error("setAlarmList error,alarm list should not be null");
            return;
        }
        mAlarmList.clear();
        mAlarmList.addAll(alarmList);
    }

    protected boolean isConnected() {
        return mConnected.get();
    }

    protected void setConnected(boolean connected) {
        mConnected.set(connected);
    }

    /**
     * Status check only; checkCondition pairs it with isConnected, and both must hold before
     * reads, writes and operations are sent.
     */
    protected boolean isReady() {
        return uSDKDeviceStatusConst.STATUS_CONNECTED == mStatus || uSDKDeviceStatusConst.STATUS_READY == mStatus;
    }

    public uSDKDeviceNetTypeConst getNetType() {
        return mNetType;
    }

    protected void setNetType(uSDKDeviceNetTypeConst mNetType) {
        this.mNetType = mNetType;
    }

    public String getIp() {
        return mIp;
    }

    protected void setIp(String mIp) {
        this.mIp = mIp;
    }

    public String getSmartlinkPlatform() {
        return mBaseInfoMap.get("platform");
    }

    protected AppProtocol getAppProtocolType() {
        return mAppProtocolType;
    }

    protected void setAppProtocolType(AppProtocol mAppProtocolType) {
        this.mAppProtocolType = mAppProtocolType;
    }

    public IuSDKDeviceListener getDeviceListener() {
        return mDeviceListener;
    }

    /**
     * 设置单个设备的监听数据回调，单独监听某个设备你上报的数据
     *
     * @param deviceListener 监听器
     */
    public void setDeviceListener(IuSDKDeviceListener deviceListener) {
        this.mDeviceListener = deviceListener;
    }

    protected HashMap<String, String> getBaseInfoMap() {
        return new HashMap<>(mBaseInfoMap);
    }

    protected void addBaseInfo(String key, String value) {
        // Null or empty keys and values are logged and dropped, which also keeps nulls out of the
        // ConcurrentHashMap.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            PlatformLog.warn("addBaseInfo error, key = %s and value = %s ", key, value);
        } else {
            mBaseInfoMap.put(key, value);
        }
    }

    protected void addBaseInfo(HashMap<String, String> baseInfo) {
        if (baseInfo == null) {
            PlatformLog.warn("addBaseInfo error,base info map is null");
            return;
        }
        // Unlike the single-pair overload, entries are not filtered: a null key or value in
        // baseInfo makes ConcurrentHashMap.putAll throw NullPointerException.
        mBaseInfoMap.putAll(baseInfo);
    }

    /**
     * 根据属性列表获取集合并执行操作
     *
     * @param attrList     设备属性输入的数据集合
     * @param timeOut      超时时间（未使用，实际超时固定为15秒）
     * @param uplus_header 设备分组标识（-1表示无分组）
     */
    public uSDKErrorInfo execDeviceOperation(List<uSDKDeviceAttribute> attrList, int timeOut, int uplus_header) {
        // -1 maps to an empty group, which the String overload treats as a single-attribute write;
        // any other value becomes its decimal text, e.g. 3 -> "3".
        String group = (uplus_header != -1) ? String.valueOf(uplus_header) : "";
        uSDKErrorConst code = execDeviceOperation(attrList, timeOut, group);
        uSDKErrorInfo info = new uSDKErrorInfo();
        // The error info carries both the constant and its secondary id, taken from the same code.
        info.error_info_id = code.getSecondErrorId();
        info.errorConst = code;
        return info;
    }

    private boolean isSixIdDevice() {
        return mAppProtocolType == AppProtocol.APP_PROT_SIXID;
    }

    /**
     * 根据属性列表获取集合并执行操作
     *
     * @param attrList  设备属性输入的数据集合
     * @param timeOut   超时时间（未使用，实际超时固定为15秒）
     * @param groupName 设备分组名称（可以为空）
     */
    public uSDKErrorConst execDeviceOperation(List<uSDKDeviceAttribute> attrList, int timeOut, String groupName) {
        uSDKErrorConst error;
        // Without a group the list must hold exactly one attribute, which is sent as a plain
        // attribute write with a fixed 15 seconds; a list of two, or a single null entry, yields
        // INVALID_PARAM.
        if (TextUtils.isEmpty(groupName)) {
            if (attrList == null || attrList.size() != 1) {
                PlatformLog.warn("execDeviceOperation Operation but attr list is %s", attrList);
                return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
            }
            uSDKDeviceAttribute nAttr = attrList.get(0);// 取第一个
            if (nAttr != null) {
                return tryWriteAttribute(nAttr.getAttrName(), nAttr.getAttrValue(), 15);
            }
            PlatformLog.warn("execDeviceOperation Operation but attr list is %s", attrList);
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }
        // With a group, any non-empty list is accepted and sent as one operation named after the
        // group.
        if (attrList == null || attrList.size() == 0) {
            PlatformLog.warn("tryExecOperation the args is %s", attrList);
            error = uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        } else {
            if (!isSixIdDevice()) {
                //there is no need to parse the group name.
                PlatformLog.debug("no need to parse groupName:%s for none sixid device.", groupName);
            } else {
                // Six-id devices need a pure decimal group: "12" passes, while "0x0C", "-1" or ""
                // fail here with INVALID_GROUP_NAME.
                if (!groupName.matches("^\\d+$")) {
                    PlatformLog.error("Invalid groupName:%s,valid group name should be a decimal number.");
                    return uSDKErrorConst.ERR_USDK_INVALID_GROUP_NAME;
                }
                groupName = parseGroupName(groupName);
            }
            // The group name (hex-converted for six-id devices) serves as the operation name;
            // tryExecOperation still checks SDK state and device readiness.
            error = tryExecOperation(groupName, attrList, 15);
        }
        return error;
    }

    private String parseGroupName(String groupName) {
        PlatformLog.debug("parse group name :%s for sixid deivce %s.", groupName, this.getDeviceId());
        // Decimal text to at least six uppercase hex digits, zero-padded: "255" -> "0000FF",
        // "4660" -> "001234"; values above 16777215 give more digits, e.g. "16777216" ->
        // "1000000".
        return String.format("%06X", Integer.parseInt(groupName));
    }

    /**
     * 根据属性列表获取集合并执行具体的操作
     *
     * @param strFun 具体的操作指令
     * @param args   set operation args list
     */
    public void execOperation(final String strFun, final List<uSDKArgument> args, final IuSDKCallback cb) {
        // Same as the four-argument form with a 15-second timeout.
        execOperation(strFun, args, 15, cb);
    }

    public void execOperation(final String strFun, final List<uSDKArgument> args, final int timeOut, final IuSDKCallback cb) {
        // The work runs in doInBackground, and its result reaches the callback through
        // onPostExecute; a null callback only logs.
        BackgroundTask<Void, Void, uSDKErrorConst> task = new BackgroundTask<Void, Void, uSDKErrorConst>() {

            @Override
            protected uSDKErrorConst doInBackground(Void... params) {
                uSDKErrorConst error;
                // A null argument list fails with INVALID_PARAM before any conversion or SDK
                // check.
                if (args == null) {
                    error = uSDKErrorConst.ERR_USDK_INVALID_PARAM;
                } else {
                    List<uSDKDeviceAttribute> fromIdItems;
                    try {
                        // Each uSDKArgument is converted to a uSDKDeviceAttribute by the shared
                        // converter; any exception during conversion (the log assumes a null
                        // element) ends the task with INVALID_PARAM.
                        fromIdItems = ListUtil.convert(args, DeviceInfoConverter.osFromDeviceAttribute);
                    } catch (Exception e) {
                        e.printStackTrace();
                        PlatformLog.error("uSDKArgument in list should not be null");
                        return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
                    }
                    // strFun is the operation name; tryExecOperation validates it together with
                    // the timeout.
                    error = tryExecOperation(strFun, fromIdItems, timeOut);
                }
                return error;
            }

            @Override
            protected void onPostExecute(uSDKErrorConst e) {
                if (cb != null) {
                    cb.onCallback(e);
                } else {
                    PlatformLog.warn("execOperation callback is null,so give up callback");
                }
            }

        };
        task.execute();
    }

    /**
     * Checks run in a fixed order: SDK availability first, then parameters (non-null args, timeout
     * 5 to 120 inclusive, non-empty name), then device condition, and only then sendControl. For
     * example, timeOut 4 or 121 gives INVALID_PARAM, 5 and 120 pass; an empty args list is not
     * rejected here.
     */
    final uSDKErrorConst tryExecOperation(final String strFun, final List<uSDKDeviceAttribute> args, final int timeOut) {
        uSDKErrorConst error;
        error = SdkUtils.checkSdkAvailable();
        if (error != uSDKErrorConst.RET_USDK_OK) {
            return error;
        } else if (args == null || timeOut < 5 || timeOut > 120 || TextUtils.isEmpty(strFun)) {
            PlatformLog.error("tryExecOperation  args is %s, timeout is %d and operationName is  %s", args, timeOut, strFun);
            error = uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        } else {
            error = checkCondition();
            if (error != uSDKErrorConst.RET_USDK_OK) {
                PlatformLog.warn("device is not ready so cancel exec!!");
            } else {
                // The result of sendControl is returned unchanged; unlike reads, nothing is
                // written into mAttrMap here.
                error = SdkClient.getInstance().sendControl(args, strFun, timeOut, this.getDeviceId());
            }
        }
        return error;
    }

    /**
     * Merges incoming attributes into the cache and records in retList only those that are new or
     * whose value changed, returning true if any were. Example: cache {temp=20}, incoming
     * [temp=20, mode=cool] -> mode is added, retList gets {mode}, result true. retList must be
     * non-null whenever the list holds a valid entry.
     */
    protected boolean compareAttrMap(List<uSDKDeviceAttribute> nAttrAttrList, HashMap<String, uSDKDeviceAttribute> retList) {
        boolean bUpdate = false;
        if (nAttrAttrList != null) {
            for (uSDKDeviceAttribute nAttr : nAttrAttrList) {
                // Null entries and entries without a name are skipped, so one bad element does not
                // stop the rest.
                if (nAttr == null || nAttr.getAttrName() == null) {
                    PlatformLog.warn("compareAttrMap error nAttr = %s", nAttr);
                    continue;
                }
                final String strKey = nAttr.getAttrName();
                uSDKDeviceAttribute device_attr = mAttrMap.get(strKey);
                if (device_attr == null) {
                    // New attributes are stored by reference, so the caller's object becomes the
                    // cached one and later updates change that same object.
                    mAttrMap.put(strKey, nAttr);
                    retList.put(strKey, nAttr);
                    bUpdate = true;
                    continue;
                }
                // A cached attribute's value must be non-null for this comparison. Changed values
                // are written into the existing object instead of replacing it, keeping earlier
                // getAttributeMap copies in sync.
                if (!device_attr.getAttrValue().equals(nAttr.getAttrValue())) {
                    retList.put(strKey, nAttr);
                    device_attr.setAttrValue(nAttr.getAttrValue());
                    bUpdate = true;
                }
            }
        }
        return bUpdate;
    }

    public void readAttribute(final String key, final IuSDKReadAttributeCallback cb) {
        // Uses the default 15-second timeout.
        readAttribute(key, 15, cb);
    }

    public void readAttribute(final String attrName, final int timeout,
                              final IuSDKReadAttributeCallback cb) {
        BackgroundTask<Void, Void, ReadResult> task = new BackgroundTask<Void, Void, ReadResult>() {

            @Override
            protected ReadResult doInBackground(Void... params) {
                return tryReadAttribute(attrName, timeout);
            }

            @Override
            protected void onPostExecute(ReadResult result) {
                if (cb != null) {
                    // tryReadAttribute always returns a ReadResult, so result is non-null here;
                    // value stays null unless the read succeeded.
                    cb.onAttributeRead(result.result, result.value);
                } else {
                    PlatformLog.warn("readAttributeValue callback is null,so give up callback");
                }
            }

        };
        task.execute();
    }

    /**
     * Same gating order as writes: SDK availability, device condition, timeout range 5 to 120,
     * then request setters (an IllegalArgumentException becomes INVALID_PARAM), then the send.
     * Only a response mapped to RET_USDK_OK reaches the cache update.
     */
    protected ReadResult tryReadAttribute(String attrName, int timeout) {
        ReadResult result = new ReadResult();
        BasicResp response;
        result.result = SdkUtils.checkSdkAvailable();
        if (result.result != uSDKErrorConst.RET_USDK_OK) {
            return result;
        }
        result.result = checkCondition();
        if (result.result != uSDKErrorConst.RET_USDK_OK) {
            PlatformLog.warn("device is not ready so cancel read attr!!");
        } else {
            PlatformLog.error("tryReadAttribute timeout is %s", timeout);
            if (timeout < 5 || timeout > 120) {
                result.result = uSDKErrorConst.ERR_USDK_INVALID_PARAM;
                PlatformLog.error("tryReadAttribute invalid timeout: %s", timeout);
            } else {
                DeviceAttrReadReq deviceAttrReadReq = new DeviceAttrReadReq();
                try {
                    deviceAttrReadReq.setDevId(this.getDeviceId());
                    deviceAttrReadReq.setAttrName(attrName);
                    deviceAttrReadReq.setTimeout(timeout);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    result.result = uSDKErrorConst.ERR_USDK_INVALID_PARAM;
                    return result;
                }
                response = SdkClient.getInstance().sendRequest(deviceAttrReadReq, timeout);
                // The response's numeric errNo is mapped back to a constant; any non-OK value
                // returns without touching the cache.
                result.result = uSDKErrorConst.getErrorConstById(response.getErrNo());
                if (result.result != uSDKErrorConst.RET_USDK_OK) {
                    return result;
                }
                // On success the response is taken to be a DeviceAttrReadResp carrying the
                // attribute that was read.
                updateAttrValue(((DeviceAttrReadResp) response).getAttr(), result);
            }
        }
        return result;
    }

    /**
     * Writes the read value into the cache, updating an existing attribute in place or adding a
     * new one, and copies it into result.value. An attribute that is null or has no name leaves
     * value null even though the result code is OK.
     */
    private void updateAttrValue(DeviceAttr attr, ReadResult result) {
        if (attr == null || attr.getName() == null) {
            PlatformLog.error("invalid attr:%s,so give up to update this attrValue", attr);
            return;
        }
        uSDKDeviceAttribute localAttr = mAttrMap.get(attr.getName());
        if (localAttr != null) {
            localAttr.setAttrValue(attr.getValue());
        } else {
            PlatformLog.debug("found new device attr when read attr,device is %s, attr is %s", this.getDeviceId(), attr.toString());
            mAttrMap.put(attr.getName(), new uSDKDeviceAttribute(attr.getName(), attr.getValue()));
        }
        result.value = attr.getValue();
    }

    public void writeAttribute(String attrName, String attrValue,
                               final IuSDKCallback cb) {
        // Uses the default 15-second timeout.
        writeAttribute(attrName, attrValue, 15, cb);
    }

    public void writeAttribute(final String attrName, final String attrValue, final int timeout,
                               final IuSDKCallback cb) {

        BackgroundTask<Void, Void, uSDKErrorConst> task = new BackgroundTask<Void, Void, uSDKErrorConst>() {

            @Override
            protected uSDKErrorConst doInBackground(Void... params) {
                return tryWriteAttribute(attrName, attrValue, timeout);
            }

            @Override
            protected void onPostExecute(uSDKErrorConst result) {
                if (cb != null) {
                    cb.onCallback(result);
                } else {
                    PlatformLog.warn("writeAttribute callback is null,so give up callback");
                }
            }

        };
        task.execute();
    }

    /**
     * Gating matches tryReadAttribute: SDK availability, device condition, then the 5 to 120
     * timeout check, then request building. A setter that throws IllegalArgumentException returns
     * INVALID_PARAM. The cached attribute value is not changed by a successful write.
     */
    final uSDKErrorConst tryWriteAttribute(final String attrName,
                                           final String attrValue, final int timeout) {
        BasicResp response;
        uSDKErrorConst errorConst = SdkUtils.checkSdkAvailable();
        if (errorConst != uSDKErrorConst.RET_USDK_OK) {
            return errorConst;
        }
        errorConst = checkCondition();
        if (errorConst != uSDKErrorConst.RET_USDK_OK) {
            PlatformLog.warn("device is not ready so cancel write attr!!");
        } else {
            if (timeout < 5 || timeout > 120) {
                PlatformLog.error("tryWriteAttribute invalid timeout: %s", timeout);
                errorConst = uSDKErrorConst.ERR_USDK_INVALID_PARAM;
            } else {
                DeviceAttrWriteReq attrReq = new DeviceAttrWriteReq();
                try {
                    attrReq.setDevId(this.getDeviceId());
                    DeviceAttr devAttr = new DeviceAttr();
                    devAttr.setName(attrName);
                    devAttr.setValue(attrValue);
                    attrReq.setAttr(devAttr);
                    attrReq.setTimeout(timeout);
                } catch (IllegalArgumentException e) {
                    PlatformLog.error("tryWriteAttribute Error = %s", e.getMessage());
                    return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
                }
                response = SdkClient.getInstance().sendRequest(attrReq, timeout);
                // The device's reply code is the result; there is no response payload to apply.
                errorConst = uSDKErrorConst.getErrorConstById(response.getErrNo());
            }
        }
        return errorConst;
    }

    public void connect(IuSDKCallback callback) {
        BackgroundTask<Void, Void, uSDKErrorConst> task = new BackgroundTask<Void, Void, uSDKErrorConst>() {

            @Override
            protected uSDKErrorConst doInBackground(Void... params) {
                // Plain connect: mNeedProperties becomes false, so getMoreInfo will fetch nothing.
                return connect(false);
            }

            @Override
            protected void onPostExecute(uSDKErrorConst result) {
                if (callback == null) {
                    PlatformLog.info("connect callback is null,so give up this callback.");
                    return;
                }
                callback.onCallback(result);
            }

        };
        task.execute();
    }

    public void connectNeedProperties(IuSDKCallback callback) {
        BackgroundTask<Void, Void, uSDKErrorConst> task = new BackgroundTask<Void, Void, uSDKErrorConst>() {

            @Override
            protected uSDKErrorConst doInBackground(Void... params) {
                // Sets mNeedProperties so that getMoreInfo later starts the property and alarm
                // fetch threads.
                return connect(true);
            }

            @Override
            protected void onPostExecute(uSDKErrorConst result) {
                if (callback == null) {
                    PlatformLog.info("connectNeedProperties callback is null,so give up this callback.");
                    return;
                }
                callback.onCallback(result);
            }
        };
        task.execute();
    }

    /**
     * Returns ALREADY_CONNECTED if the local flag is set; otherwise it sets the flag before
     * sending, so an overlapping call sees it. On a non-OK reply the flag is rolled back and that
     * error returned; on success the RET_USDK_OK from the SDK check is returned. Status is not
     * changed here.
     */
    protected uSDKErrorConst connect(boolean bNeedProperties) {
        uSDKErrorConst errorConst = SdkUtils.checkSdkAvailable();
        if (errorConst != uSDKErrorConst.RET_USDK_OK) {
            return errorConst;
        }
        if (isConnected()) {
            PlatformLog.warn("Device already connected");
            return uSDKErrorConst.ERR_USDK_DEVICE_ALREADY_CONNECTED;
        }
        // Connecting also clears mCancelGetProperty, which a previous disconnect or unsupported
        // reply may have set, so getAllProperty can loop again.
        setConnectFlag(true);
        mNeedProperties.set(bNeedProperties);
        PlatformLog.info("connect device is %s", this);
        DeviceConnectReq deviceConnectReq = new DeviceConnectReq(this.getDeviceId());
        int errNo = SdkClient.getInstance().sendRequest(deviceConnectReq).getErrNo();
        if (errNo != uSDKErrorConst.RET_USDK_OK.getErrorId()) {
            setConnectFlag(false);// 本地建立失败了，就不连接了
            errorConst = uSDKErrorConst.getErrorConstById(errNo);
        }
        return errorConst;
    }

    /**
     * true -> connected and polling allowed; false -> not connected and any polling loop stops at
     * its next check.
     */
    private void setConnectFlag(boolean connected) {
        setConnected(connected);
        mCancelGetProperty.set(!connected);// 连接标志
    }

    /**
     * true clears connected and mGetNewAttr and sets cancel; false reverses all three, setting
     * connected and mGetNewAttr to true whatever they held before.
     */
    private void setDisconnectFlag(boolean disconnected) {
        mCancelGetProperty.set(disconnected);
        setGetNewAttr(!disconnected);
        setConnected(!disconnected);
    }

    public void disconnect(IuSDKCallback callback) {
        BackgroundTask<Void, Void, uSDKErrorConst> task = new BackgroundTask<Void, Void, uSDKErrorConst>() {

            @Override
            protected uSDKErrorConst doInBackground(Void... params) {
                return disconnect();
            }

            @Override
            protected void onPostExecute(uSDKErrorConst result) {
                if (callback == null) {
                    PlatformLog.info("disconnect callback is null,so give up this callback.");
                    return;
                }
                callback.onCallback(result);
            }

        };
        task.execute();
    }

    /**
     * Disconnecting an already disconnected device returns OK. Flags are cleared before the
     * request so a running getAllProperty loop exits at its next check; the request uses a
     * 5-second timeout. A failed send restores the flags; success sets UNCONNECT, notifies
     * listeners with code 0 and clears the cached attributes and alarms.
     */
    protected uSDKErrorConst disconnect() {
        uSDKErrorConst errorConst = SdkUtils.checkSdkAvailable();
        if (errorConst != uSDKErrorConst.RET_USDK_OK) {
            return errorConst;
        }
        if (!isConnected()) {
            PlatformLog.warn("Device already disConnected");
            return uSDKErrorConst.RET_USDK_OK;
        }
        setDisconnectFlag(true);
        PlatformLog.info("disconnect  device is %s", this);
        DeviceDisconnectReq deviceDisconnectReq = new DeviceDisconnectReq(this.getDeviceId());
        int errNo = SdkClient.getInstance().sendRequest(deviceDisconnectReq, 5).getErrNo();
        uSDKErrorConst errCst = uSDKErrorConst.getErrorConstById(errNo);
        if (errCst != uSDKErrorConst.RET_USDK_OK) {
            setDisconnectFlag(false);// 发送消息失败了
        } else {
            // disconnect
            setStatus(uSDKDeviceStatusConst.STATUS_UNCONNECT);
            // Status is set first so listeners read UNCONNECT from getStatus during the
            // notification.
            DeviceEventDispatcher.getInstance().notifyDeviceOnlineStatusChange(this, getStatus(), 0);
            clearCache();
        }
        return errCst;
    }

    public uSDKDeviceTypeConst getType() {
        return mType;
    }

    protected void setType(uSDKDeviceTypeConst mType) {
        this.mType = mType == null ? uSDKDeviceTypeConst.UNKNOWN : mType;
    }

    public uSDKDeviceStatusConst getStatus() {
        return mStatus;
    }

    protected void setStatus(uSDKDeviceStatusConst status) {
        this.mStatus = status;
    }

    protected boolean isNeedProperties() {
        return mNeedProperties.get();
    }

    protected void setGetNewAttr(boolean mGetNewAttr) {
        this.mGetNewAttr.set(mGetNewAttr);
    }

    /**
     * 构建远程设备对象
     *
     * @return 远程设备对象
     */
    public static uSDKDevice newRemoteDeviceInstance(String id, String platform, uSDKDeviceStatusConst uSDKDeviceStatusConst, String smartlinkVer, String userInput) {
        uSDKDeviceNetTypeConst netType = uSDKDeviceNetTypeConst.NET_REMOTE;
        // Remote devices use the standard protocol, an empty IP and NET_REMOTE. platform is parsed
        // as the UplusId, while userInput is stored under "platform" base info; smartlinkVer and
        // userInput must be non-null.
        return new uSDKDevice(id, platform, smartlinkVer, userInput, AppProtocol.APP_PROT_STD, "", netType, uSDKDeviceStatusConst);
    }

    @Deprecated
    public String getTypeIdentifier() {
        // Returns the same value as getUplusId.
        return getUplusId();
    }

    /**
     * Only when the last connect asked for properties, two threads run in parallel: one runs the
     * getAllProperty polling loop, and the other sends a single getAllAlarm operation with a
     * 15-second timeout. Neither result reaches the caller; this method returns at once.
     */
    protected void getMoreInfo() {
        if (isNeedProperties()) {
            Thread thread1 = new Thread(new Runnable() {
                @Override
                public void run() {
                    PlatformLog.debug("getAllProperty start!!");
                    getAllProperty();
                    PlatformLog.debug("getAllProperty end!!");
                }
            });
            thread1.start();
            Thread thread2 = new Thread(new Runnable() {
                @Override
                public void run() {
                    PlatformLog.debug("getAllAlarm start!!");
                    final String operation = "getAllAlarm";
                    int timeOut = 15;
                    sendOpRequest(operation, timeOut);
                    PlatformLog.debug("getAllAlarm end!!");
                }
            });
            thread2.start();
        }
    }

    /**
     * Sends a named operation with an empty argument list and returns the device's errNo. If a
     * setter throws, -10001 is returned without sending. The response is cast to DeviceOperResp.
     */
    final int sendOpRequest(String operationName, int timeOut) {
        DeviceOperReq deviceOperReq = new DeviceOperReq();
        try {
            deviceOperReq.setDevId(this.getDeviceId());
            deviceOperReq.setOp(operationName);
            deviceOperReq.setArgs(new ArrayList<>());
            deviceOperReq.setTimeout(timeOut);
        } catch (Exception e) {
            PlatformLog.error("sendOpRequest error:" + e.getMessage());
            return -10001;
        }
        DeviceOperResp response = (DeviceOperResp) SdkClient.getInstance().sendRequest(deviceOperReq, timeOut);
        PlatformLog.debug("DeviceOperResp %s return :%s ", operationName, response.getErrNo());
        return response.getErrNo();
    }

    /**
     * Polls getAllProperty until attributes are cached. Each round sends up to five requests with
     * a 2-second pause after each, then waits 15 seconds, so a fruitless round lasts at least 25
     * seconds plus request time. It stops on cancel, a status other than CONNECTED, SDK stop, or
     * an unsupported reply.
     */
    final void getAllProperty() {
        int code = uSDKErrorConst.RET_USDK_OK.getErrorId();
        if (mGettingProperty.get()) {
            PlatformLog.error("getAllProperty is doing,so cancel this time");
            return;
        }

        mGettingProperty.set(true);

        final int times = 5;
        final int wait_time = 2000;
        final int sleep_time = 15000;
        while (!mCancelGetProperty.get()) {
            // This also ends the loop once status is READY, because only exactly CONNECTED keeps
            // polling.
            if (uSDKDeviceStatusConst.STATUS_CONNECTED != mStatus) {
                break;
            }
            if (!uSDKManager.getSingleInstance().isSDKStart()) {
                break;
            }
            for (int i = 0; i < times; i++) {
                // Once mGetNewAttr is set and the cache is non-empty, status becomes READY and
                // listeners are notified with the last request code; the first check in the first
                // round reports OK's id.
                if (mGetNewAttr.get() && !getAttributeMap().isEmpty()) {
                    PlatformLog.debug("DeviceOperResp getAllProperty exit, AttributeMap is not empty ");
                    setStatus(uSDKDeviceStatusConst.STATUS_READY);
                    DeviceEventDispatcher.getInstance().notifyDeviceOnlineStatusChange(this, mStatus, code);
                    mGettingProperty.set(false);
                    return;
                }
                code = sendOpRequest("getAllProperty", 15);
                PlatformLog.debug("DeviceOperResp getAllProperty (%d):%d", i, code);
                // The log treats these two codes as "getAllProperty not supported". Listeners are
                // notified, and cancel is set so later calls return at the while check until a new
                // connect clears it.
                if (code == -1002 || code == -1001) {
                    PlatformLog.error("device not support getAllProperty:%d", code);
                    DeviceEventDispatcher.getInstance().notifyDeviceOnlineStatusChange(this, mStatus, code);
                    mCancelGetProperty.set(true);// 认为不支持
                    mGettingProperty.set(false);
                    return;
                }
                SystemClock.sleep(wait_time);
            }
            // After five attempts, a non-OK last code is reported to listeners, but polling
            // continues in the next round.
            if (code != uSDKErrorConst.RET_USDK_OK.getErrorId()) {
                DeviceEventDispatcher.getInstance().notifyDeviceOnlineStatusChange(this, mStatus, code);
            }
            SystemClock.sleep(sleep_time);
        }
        // Reached when the loop ends through cancel, a status change or SDK stop; the guard is
        // released so polling can be started again.
        mGettingProperty.set(false);
    }

    public int getMiddleType() {
        return mMiddleType;
    }

    protected void setMiddleType(int middleType) {
        mMiddleType = middleType;
    }

    public String getSpecialId() {
        return mSpecialId;
    }

    protected void setSpecialId(String specialId) {
        mSpecialId = specialId;
    }

    public String getSmartLinkSoftwareVersion() {
        return mBaseInfoMap.get("smartLinkSoftwareVersion");
    }

    /**
     * Present only after addBaseInfo adds this key; otherwise null.
     */
    public String getSmartLinkHardwareVersion() {
        return mBaseInfoMap.get("smartLinkHardwareVersion");
    }

    public String getSmartLinkDevfileVersion() {
        return mBaseInfoMap.get("smartLinkDevfileVersion");
    }

    /**
     * Reads the same key as getSmartLinkSoftwareVersion.
     */
    public String getSmartlinkSoftwareVersion() {
        return mBaseInfoMap.get("smartLinkSoftwareVersion");
    }

    /**
     * Present only after addBaseInfo adds "eProtocolVersion"; otherwise null.
     */
    public String getEProtocolVer() {
        return mBaseInfoMap.get("eProtocolVersion");
    }

    /**
     * The order separates two failures: NOT_CONNECT when the local flag is unset, and
     * NOT_CONNECTED when the flag is set but status is neither CONNECTED nor READY, e.g. after
     * connect succeeded but before the status was updated.
     */
    private uSDKErrorConst checkCondition() {
        if (!isConnected()) {
            return uSDKErrorConst.ERR_USDK_DEVICE_NOT_CONNECT;
        }
        if (!isReady()) {
            return uSDKErrorConst.ERR_USDK_DEVICE_NOT_CONNECTED;
        }
        return uSDKErrorConst.RET_USDK_OK;
    }

    @Override
    public String toString() {
        // Each call also logs the alarm and attribute contents at debug level, including the calls
        // made while logging in connect and disconnect.
        PlatformLog.debug("uSDKDevice{alarmList=%s,attrMap=%s}", mAlarmList, mAttrMap);
        // The atomic fields print their current boolean values.
        return "uSDKDevice{" +
                super.toString() +
                ", mNetType=" + mNetType +
                ", mType=" + mType +
                ", mMiddleType=" + mMiddleType +
                ", mSpecialId=" + mSpecialId +
                ", mConnected=" + mConnected +
                ", mIp=" + mIp +
                ", mCancelGetProperty=" + mCancelGetProperty +
                ", mGettingProperty=" + mGettingProperty +
                ", mNeedProperties=" + mNeedProperties +
                ", mStatus=" + mStatus +
                ", mGetNewAttr=" + mGetNewAttr +
                ", mBaseInfoMap=" + mBaseInfoMap +
                '}';
    }
}
