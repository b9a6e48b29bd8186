/*
 * Handles device alarm notifications. It finds the device by id in the device manager, converts
 * the alarms to uSDKDeviceAlarm objects, stores them on the device and hands them to
 * DeviceEventDispatcher. A single shared instance is reached through getInstance.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.common.util.Converter;
import com.galdarix.library.common.util.ListUtil;
import com.galdarix.uhome.base.service.protocol.core.NotifyHandler;
import com.galdarix.uhome.base.service.protocol.core.BaseMessage;
import com.galdarix.uhome.core.service.protocol.model.AlarmAttr;
import com.galdarix.uhome.core.service.protocol.model.notify.DeviceAlarmNotify;

import java.util.List;

public class AlarmHandler extends NotifyHandler {
    /**
     * Holder idiom: INSTANCE is created only when getInstance first touches this class, and class
     * initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        public static AlarmHandler INSTANCE = new AlarmHandler();
    }

    private AlarmHandler() {
    }

    public static Converter<AlarmAttr, uSDKDeviceAlarm> ALARM_CONVERTER = new Converter<AlarmAttr, uSDKDeviceAlarm>() {
        @Override
        public uSDKDeviceAlarm convert(AlarmAttr attr) {
            return new uSDKDeviceAlarm(attr.getName(), attr.getValue());
        }
    };

    @Override
    protected void handleNotify(BaseMessage message) {
        // The message must be a DeviceAlarmNotify, or this cast throws ClassCastException.
        DeviceAlarmNotify alarmMsg = (DeviceAlarmNotify) message;

        //查找设备
        uSDKDevice device = uSDKDeviceManager.getSingleInstance().getDevice(alarmMsg.getDevId());
        if (device != null) {
            //告警信息填充到设备对象
            List<uSDKDeviceAlarm> alarmList = ListUtil.convert(alarmMsg.getAlarms(), ALARM_CONVERTER);
            // The list is stored on the device before the event is dispatched, so the device
            // already holds it when the event goes out.
            device.setAlarmList(alarmList);
            //回调
            DeviceEventDispatcher.getInstance().notifyDeviceAlarm(device, alarmList);
            Logger.info("notify device %s alarm msg %s", device.getDeviceId(), alarmList);
        } else {
            Logger.warn("device is null,so give up this alarm msg");
        }
    }

    public static AlarmHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
