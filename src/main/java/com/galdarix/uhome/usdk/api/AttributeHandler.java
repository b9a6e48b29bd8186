/*
 * Handles device attribute notifications. It finds the device by id, converts the incoming
 * attributes to uSDKDeviceAttribute objects, and lets the device compare them with what it holds.
 * An attribute-change event is dispatched only when that comparison reports a change. Unknown
 * device ids are logged and dropped.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.common.util.Converter;
import com.galdarix.library.common.util.ListUtil;
import com.galdarix.uhome.base.service.protocol.core.NotifyHandler;
import com.galdarix.uhome.base.service.protocol.core.BaseMessage;
import com.galdarix.uhome.sdk.core.protocol.message.DeviceAttr;
import com.galdarix.uhome.core.service.protocol.model.notify.DeviceAttrNotify;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttributeHandler extends NotifyHandler {
    private static class InstanceHolder {
        public static AttributeHandler INSTANCE = new AttributeHandler();
    }

    private AttributeHandler() {
    }

    public static Converter<DeviceAttr, uSDKDeviceAttribute> ATTRIBUTE_CONVERTER = new Converter<DeviceAttr, uSDKDeviceAttribute>() {
        @Override
        public uSDKDeviceAttribute convert(DeviceAttr attr) {
            return new uSDKDeviceAttribute(attr.getName(), attr.getValue());
        }
    };

    @Override
    protected void handleNotify(BaseMessage message) {
        // The message must be a DeviceAttrNotify, or this cast throws ClassCastException.
        DeviceAttrNotify attrMsg = (DeviceAttrNotify) message;
        //查找设备
        uSDKDevice device = uSDKDeviceManager.getSingleInstance().getDevice(attrMsg.getDevId());
        if (device != null) {
            //收到属性消息，标记上
            device.setGetNewAttr(true);

            //属性对象转换
            List<uSDKDeviceAttribute> deviceAttributeList = ListUtil.convert(attrMsg.getAttrs(), ATTRIBUTE_CONVERTER);

            //比较属性是否变化
            HashMap<String, uSDKDeviceAttribute> attrMap = new HashMap<>();
            // compareAttrMap fills attrMap as well as returning whether anything changed. The
            // event carries a fresh list of that map's values rather than the full incoming list.
            // The new-attribute flag set above stays set even when the result is false.
            if (device.compareAttrMap(deviceAttributeList, attrMap)) {
                //回调
                DeviceEventDispatcher.getInstance().notifyDeviceAttributeChange(device, new ArrayList<>(attrMap.values()));
            } else {
                Logger.info("device %s attr not change,so give up this attr change msg", device.getDeviceId());
            }
        } else {
            Logger.warn("device is null,so give up this attr change msg");
        }
    }

    public static AttributeHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
