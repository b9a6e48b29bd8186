/*
 * Routes SDK events to Android Handlers that the app registers, as one shared instance obtained
 * through defaultCenter. Four handler fields hold the targets: the subscribe and translate methods
 * set them, and the unsubscribe methods clear them. The inner notifier, handed out by
 * getBusinessNotifier, turns each callback into a Message whose what is one of the int codes below
 * and whose obj is the payload. It sends that Message through sendMessageForHandler, which logs a
 * warning and sends nothing when the target is null. subscribeDevice requires a started SDK and
 * connects each listed device, unSubscribeDeviceMessage disconnects them, and the device-type
 * interest is stored on uSDKDeviceManager.
 */
package com.galdarix.uhome.usdk.api;

import android.os.Handler;
import android.text.TextUtils;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.common.util.StringUtil;
import com.galdarix.uhome.usdk.api.interfaces.NotifyCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @brief 业务消息处理中心，通过App注册的Handler把uSDK的消息发送给App.
 * <p>
 * 业务处理中心分为三个方面：
 * <li> 一是设备消息,App可以控制接收数据的方法{@link #subscribeDevice(Handler, List)}以及{@link #unSubscribeDeviceMessage(List)}</li>
 * <li> 二是设备列表变化的通知,App可以控制接收数据的方法{@link #subscribeDeviceListChanged(Handler, uSDKDeviceTypeConst)}以及{@link #unSubscribeDeviceListChanged()}</li>
 * <li> 三是业务和异常信息的推送接口,App可以控制接收数据的方法{@link #subscribeBusissnessMessage(Handler)}以及{@link #unSubscribeBusissnessMessage()}
 * 异常接口接收方法{@link #subscribeSDKMessage(Handler)}以及{@link #unSubscribeSDKMessage()}</li>
 */
@Deprecated
public class uSDKNotificationCenter implements NotificationSubscriber
{

    /**
     * 设备列表变化
     */
    public static final int DEVICE_LIST_CHANGED_NOTIFY = 101;

    /**
     * 设备在线状态变化
     */
    public static final int DEVICE_ONLINE_CHANGED_NOTIFY = 102;

    /**
     * 设备属性变化，表示设备状态变化的通知
     */
    public static final int DEVICE_STATUS_CHANGED_NOTIFY = 103;

    /**
     * 收到设备操作应答的通知
     */
    public static final int DEVICE_OPERATION_ACK_NOTIFY = 104;
    /**
     * 设备告警变化的通知
     */
    public static final int DEVICE_ALARM_NOTIFY = 105;
    /**
     * Sent to the device handler with a uSDKTransparentMessage payload built by
     * sendInfraredMessage, whenever an attribute change contains INFRARED_ATTR_KEY.
     */
    public static final int DEVICE_INFRARED_INFO_NOTIFY = 106;

    /**
     * 收到设备的 bigdata 的通知
     */
    public static final int DEVICE_BIG_DATA_NOTIFY = 107;
    /**
     * 收到绑定设备的通知
     */
    public static final int DEVICE_BIND_MESSAGE_NOTIFY = 108;
    /**
     * 收到解绑设备的通知
     */
    public static final int DEVICE_UNBIND_MESSAGE_NOTIFY = 112;

    /**
     * 收到业务消息的通知
     */
    public static final int BUSINESS_MESSAGE_NOFIFY = 109;

    /**
     * 会话异常
     */
    public static final int SESSION_EXCEPTION_NOTIFY = 110;

    /**
     * uSDK服务异常
     */
    public static final int USDKSERVER_EXCEPTION_NOTIFY = 111;

    public static final int USDK_ERROR_NOTIFY = 113;

    /**
     * 子设备状态变化
     */
    public static final int SUB_DEVICE_STATUS_CHANGED_NOTIFY = 120;

    /**
     * 收到子设备操作应答的通知
     */
    public static final int SUB_DEVICE_OPERATION_ACK_NOTIFY = 121;
    /**
     * 子设备告警变化的通知
     */
    public static final int SUB_DEVICE_ALARM_NOTIFY = 122;

    public static final int SUB_DEVICE_ONLINE_CHANGED_NOTIFY = 123;

    /**
     * 子设备列表变化
     */
    public static final int SUB_DEVICE_LIST_CHANGED_NOTIFY = 124;

    // SDK消息接收
    private Handler mErrorReportHandler;
    // 设备消息接收
    private Handler mDeviceHandler;
    // 设备列表变化接收
    private Handler mDeviceListHandler;
    // 业务消息接收
    private Handler mBizMsgHandler;

    private uSDKDeviceTypeConst mInterestCache = uSDKDeviceTypeConst.ALL_TYPE;

    /**
     * Attribute name that, when present in an attribute change, makes the notifier send an extra
     * infrared message besides the status change.
     */
    private static final String INFRARED_ATTR_KEY = "0000ZT";

    /**
     * One notifier is created with the center and reused. It reads the handler fields at send
     * time, so a later subscribe or unsubscribe affects the next event without replacing this
     * object.
     */
    private NotifyCallback mNotifier = new BusinessNotifier();

    /**
     * Non-static inner class, so every callback can reach the outer handler fields and
     * sendMessageForHandler.
     */
    private class BusinessNotifier implements NotifyCallback
    {

        @Override
        public void notifyDeviceAlarm(uSDKDevice device,
                                      List<uSDKDeviceAlarm> alarms)
        {
            // The payload is keyed by device id, for example {id -> [alarm1, alarm2]}, so the
            // receiver casts obj to a map to find the source device.
            HashMap<String, Object> alarmMap = new HashMap<String, Object>();
            alarmMap.put(device.getDeviceId(), alarms);
            sendMessageForHandler(mDeviceHandler, DEVICE_ALARM_NOTIFY, alarmMap);
        }

        @Override
        public void notifySessionException(String macAddr)
        {
            Logger.info("begin notifySessionException!");
            // A session exception fans out in this order to the device, list and business
            // handlers, each skipped if null; mErrorReportHandler is not among them.
            sendMessageForHandler(mDeviceHandler, SESSION_EXCEPTION_NOTIFY, macAddr);
            sendMessageForHandler(mDeviceListHandler, SESSION_EXCEPTION_NOTIFY, macAddr);
            sendMessageForHandler(mBizMsgHandler, SESSION_EXCEPTION_NOTIFY, macAddr);
        }

        @Override
        public void notifyDeviceOnlineStatusChange(uSDKDevice device,
                                              uSDKDeviceStatusConst deviceStatus, int status)
        {
            HashMap<String, Object> deviceStatusMap = new HashMap<String, Object>();
            deviceStatusMap.put(device.getDeviceId(), deviceStatus);
            // An online change yields two messages: this map of id to status for the device
            // handler, and a one-element list for the list handler under the list-changed code.
            sendMessageForHandler(mDeviceHandler, DEVICE_ONLINE_CHANGED_NOTIFY,
                    deviceStatusMap);
            // 这里单独push状态发生变化的device
            List<uSDKDevice> list = new ArrayList<uSDKDevice>();
            list.add(device);
            sendMessageForHandler(mDeviceListHandler, DEVICE_LIST_CHANGED_NOTIFY,
                    list);
        }

        @Override
        public void notifyDeviceAttributeChange(uSDKDevice device,
                                           List<uSDKDeviceAttribute> list)
        {
            HashMap<String, Object> deviceAttributeMap = new HashMap<String, Object>();
            Map<String, uSDKDeviceAttribute> attributeMap = new HashMap<String, uSDKDeviceAttribute>();
            // Indexes attributes by name. If two entries share a name, the later one overwrites
            // the earlier.
            for (uSDKDeviceAttribute deviceAttribute : list)
            {
                attributeMap.put(deviceAttribute.getAttrName(), deviceAttribute);
            }

            // 特殊处理红外属性，需要生成一个红外消息
            uSDKDeviceAttribute infraredAttr = attributeMap
                    .get(INFRARED_ATTR_KEY);
            // The infrared message is enqueued before the status message, so a device handler sees
            // 106 ahead of 103 for the same change.
            if (infraredAttr != null)
            {
                sendInfraredMessage(device, infraredAttr);
            }
            // The status payload maps device id to the name-indexed attribute map. That map still
            // contains the infrared attribute.
            deviceAttributeMap.put(device.getDeviceId(), attributeMap);
            sendMessageForHandler(mDeviceHandler, DEVICE_STATUS_CHANGED_NOTIFY,
                    deviceAttributeMap);
        }

        private void sendInfraredMessage(uSDKDevice device,
                                         uSDKDeviceAttribute infraredAttr)
        {
            // 红外消息以透传消息的形式发送给设备handler
            uSDKTransparentMessage msg = new uSDKTransparentMessage();
            msg.setMac(device.getDeviceId());
            msg.setContent(infraredAttr.getAttrValue());
            msg.setType(uSDKMessageTypeConst.MESSAGE_INFRARED_DATA);
            sendMessageForHandler(mDeviceHandler, DEVICE_INFRARED_INFO_NOTIFY, msg);
        }

        @Override
        public void notifyBusinessMessage(String message)
        {
            uSDKBusinessMessage uMessage = new uSDKBusinessMessage();
            // The text becomes bytes via StringUtil.toBytes. The debug log rebuilds a String with
            // the platform default charset.
            uMessage.setMessageContent(StringUtil.toBytes(message));
            Logger.debug("business msg content is " + new String(uMessage.getMessageContent()));
            sendMessageForHandler(mBizMsgHandler, BUSINESS_MESSAGE_NOFIFY, uMessage);
        }

        @Override
        public void notifyDeviceBaseInfoChange(List<uSDKDevice> deviceList)
        {
            Logger.info("begin notify devices base info change,this push list is %s",
                    deviceList);
            // Base-info changes, additions and removals all use DEVICE_LIST_CHANGED_NOTIFY, so a
            // receiver cannot tell them apart by what. It only gets the pushed list.
            sendMessageForHandler(mDeviceListHandler, DEVICE_LIST_CHANGED_NOTIFY,
                    deviceList);
        }

        @Override
        public void notifyDevicesAdd(List<uSDKDevice> deviceList)
        {
            Logger.info("begin notifyDeviceList add,this push list is %s", deviceList);
            sendMessageForHandler(mDeviceListHandler, DEVICE_LIST_CHANGED_NOTIFY,
                    deviceList);
        }

        @Override
        public void notifyDevicesRemove(List<uSDKDevice> deviceList)
        {
            Logger.info("begin notifyDeviceList remove,this push list is %s",
                    deviceList);
            sendMessageForHandler(mDeviceListHandler, DEVICE_LIST_CHANGED_NOTIFY,
                    deviceList);
        }

        @Override
        public void notifyDeviceBind(String macAddr, String bindInfo)
        {
            Logger.info("begin notifyDeviceBindMessage");
            // TextUtils.isEmpty treats null and "" alike; in either case nothing is sent and an
            // error is logged. Otherwise the payload is {macAddr -> bindInfo}, and bindInfo is
            // passed through unchecked.
            if (!TextUtils.isEmpty(macAddr))
            {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put(macAddr, bindInfo);
                sendMessageForHandler(mDeviceListHandler, DEVICE_BIND_MESSAGE_NOTIFY, map);
            }
            else
            {
                Logger.error("notify devbind info failed due to empty token");
            }
            Logger.debug("notifyDeviceMessage dev bind info");
        }

        @Override
        public void notifyDeviceUnBind(String macAddr, String bindInfo)
        {
            Logger.info("begin notifyDeviceUnBindMessage");
            if (!TextUtils.isEmpty(macAddr))
            {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put(macAddr, bindInfo);
                // Unbind follows the bind path but uses code 112 on the same list handler.
                sendMessageForHandler(mDeviceListHandler, DEVICE_UNBIND_MESSAGE_NOTIFY, map);
            }
            else
            {
                Logger.error("notify devUnbind info failed due to empty token");
            }
            Logger.debug("notifyDeviceMessage dev unbind info");
        }

        /**
         * Cloud connection state changes and pending-message clearing produce no Message from this
         * notifier.
         */
        @Override
        public void notifyCloudConnectionState(uSDKCloudConnectionState statecode) {}

        @Override
        public void clearPendingMessages() {}
    }

    /**
     * 单例，只能通过 {@link #defaultCenter()} 获得
     */
    private uSDKNotificationCenter()
    {
    }

    /**
     * The holder class is initialized on the first defaultCenter call. The JVM runs that
     * initialization once, so only one center exists.
     */
    private static class SingletonHolder
    {
        private static uSDKNotificationCenter instance = new uSDKNotificationCenter();
    }

    /**
     * 业务中心实例
     *
     * @return 唯一的业务中心类
     */
    public static uSDKNotificationCenter defaultCenter()
    {
        return SingletonHolder.instance;
    }

    @Override
    public uSDKErrorConst subscribeDevice(Handler handler, List<String> deviceMacList)
    {
        // The start check runs before parameter validation. With the SDK stopped, even a null
        // handler returns ERR_USDK_UNSTARTED rather than ERR_USDK_INVALID_PARAM.
        if (!uSDKManager.getSingleInstance().isSDKStart())
        {
            Logger.error("sdk is not start,please start first!");
            return uSDKErrorConst.ERR_USDK_UNSTARTED;
        }
        if (deviceMacList == null || deviceMacList.isEmpty() || handler == null)
        {
            Logger.warn("subscribeDevice handler is null or mac list is empty");
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }
        Logger.info("subscribeDevice handler is :" + handler + ", mac list size is "
                + deviceMacList.size());
        // There is a single device handler field, so the latest call's handler receives messages
        // for every connected device, including ones subscribed earlier.
        mDeviceHandler = handler;
        for (String macAddress : deviceMacList)
        {
            // Unknown MACs are skipped and per-device connect results are only logged. RET_USDK_OK
            // is returned even if no listed device was found.
            uSDKDevice device = uSDKDeviceManager.getSingleInstance().getDevice(macAddress);
            if (device == null)
            {
                Logger.debug("subscribed device %s in deviceMacList is not existed.", macAddress);
                continue;
            }

            uSDKErrorConst error = device.connect(true);
            Logger.debug("subscribed device %s result is %s.", macAddress, error);
        }
        return uSDKErrorConst.RET_USDK_OK;
    }

    @Override
    public void subscribeDeviceListChanged(Handler handler, uSDKDeviceTypeConst interestedDeviceType)
    {
        // On a null handler or type, the method returns without changing the current list handler
        // or interest type.
        if (handler == null || interestedDeviceType == null)
        {
            Logger.warn("subscribeDeviceListChanged handler or type is null.");
            return;
        }
        Logger.info("subscribeDeviceListChanged handler is :" + handler
                + ", uSDKDeviceTypeConst is  " + interestedDeviceType);
        mDeviceListHandler = handler;
        // The type is stored on the device manager and then read back for the filter, so filtering
        // uses whatever value the manager holds.
        setInterestedDeviceType(interestedDeviceType);
        List<uSDKDevice> devices = uSDKDeviceManager.getSingleInstance()
                .getDeviceList();
        // Subscribing immediately pushes the current filtered device list. A null or empty result
        // sends nothing.
        List<uSDKDevice> result = SdkUtils.filterDevicesByType(devices,
                getInterestedDeviceType());
        if (result != null && !result.isEmpty())
        {
            Logger.info("subscribeDeviceListChanged push device list, size is "
                    + result.size());
            sendMessageForHandler(mDeviceListHandler, DEVICE_LIST_CHANGED_NOTIFY,
                    result);
        }
    }

    protected void setInterestedDeviceType(uSDKDeviceTypeConst type)
    {
        uSDKDeviceManager.getSingleInstance().setInterestType(type);
    }

    protected uSDKDeviceTypeConst getInterestedDeviceType()
    {
        return uSDKDeviceManager.getSingleInstance().getInterestedDeviceType();
    }

    @Override
    public void subscribeBusissnessMessage(Handler handler)
    {
        if (handler == null)
        {
            Logger.warn("subscribeBusinessMessage handler is null");
        }
        // The handler is assigned even when null, which makes later business messages be skipped
        // as after unsubscribing.
        mBizMsgHandler = handler;
        Logger.info("subscribeBusinessMessage handler is :" + handler);
    }

    @Override
    public void subscribeSDKMessage(Handler handler)
    {
        if (handler == null)
        {
            Logger.warn("subscribeSDKMessage handler is null");
        }
        // Nothing in this class sends to mErrorReportHandler. This only records it.
        mErrorReportHandler = handler;
        Logger.info("subscribeSDKMessage handler is :" + handler);
    }

    /**
     * The translate methods replace a handler directly, with no SDK-start check, null check or
     * device connection.
     */
    public void translateDeviceHandler(Handler handler)
    {
        Logger.info("translateDeviceHandler handler is :" + handler);
        mDeviceHandler = handler;
    }

    public void translateDeviceListHandler(Handler handler)
    {
        Logger.info("translateDeviceListHandler handler is :" + handler);
        mDeviceListHandler = handler;
    }

    public void translateBusinessHandler(Handler handler)
    {
        Logger.info("translateBusinessHandler handler is :" + handler);
        mBizMsgHandler = handler;
    }

    @Override
    public void unSubscribeDeviceMessage(List<String> deviceMacList)
    {
        // Null or empty input returns silently. mDeviceHandler is left set, so devices still
        // connected keep delivering to it.
        if (deviceMacList == null || deviceMacList.isEmpty())
        {
            return;
        }
        Logger.debug("unSubscribeDeviceMessage");
        for (String macAddress : deviceMacList)
        {
            uSDKDevice device = uSDKDeviceManager.getSingleInstance()
                    .getDevice(macAddress);
            if (device == null)
            {
                continue;
            }

            // Each device found is disconnected and the result is only logged; MACs not known to
            // the device manager are skipped.
            uSDKErrorConst error = device.disconnect();
            Logger.debug("unSubscribed device %s result is %s.", device.getDeviceId(), error);
        }
    }

    @Override
    public void unSubscribeDeviceListChanged()
    {
        // Only the handler is cleared. The interest type stored on the device manager stays as
        // last set.
        mDeviceListHandler = null;
        Logger.debug("unSubscribeDeviceListChanged");
    }

    @Override
    public void unSubscribeSDKMessage()
    {
        mErrorReportHandler = null;
        Logger.debug("unSubscribeSDKMessage");
    }

    @Override
    public void unSubscribeBusissnessMessage()
    {
        mBizMsgHandler = null;
        Logger.debug("unSubscribeBusinessMessage");
    }

    /**
     * All notifier output passes through here. obtainMessage(type, data) fills what and obj, and
     * sendToTarget queues the message on the handler's own thread.
     */
    private void sendMessageForHandler(Handler handler, int type, Object data)
    {
        if (null != handler)
        {
            handler.obtainMessage(type, data).sendToTarget();
        }
        else
        {
            Logger.warn("Handler is null,so try to send message to internal handler");
        }
    }

    /**
     * Gives event sources the single notifier, so their callbacks reach the handlers registered on
     * this center.
     */
    protected NotifyCallback getBusinessNotifier()
    {
        return mNotifier;
    }
}
