/*
 * Applies device list changes. Each notify carries a change type and a list of DeviceInfo records,
 * which are turned into uSDKDevice objects, applied to the device manager and then reported
 * through DeviceEventDispatcher. For ADD and REMOVE only the devices the manager returns are
 * reported; for CHANGE the whole converted list is reported as added devices.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.library.common.util.Converter;
import com.galdarix.library.common.util.ListUtil;
import com.galdarix.uhome.base.service.protocol.core.NotifyHandler;
import com.galdarix.uhome.base.service.protocol.core.BaseMessage;
import com.galdarix.uhome.core.service.protocol.model.DeviceInfo;
import com.galdarix.uhome.core.service.protocol.model.notify.DevicesChangeNotify;

import java.util.List;

public class DeviceChangeHandler extends NotifyHandler {
    private static class InstanceHolder {
        public static DeviceChangeHandler INSTANCE = new DeviceChangeHandler();
    }

    private DeviceChangeHandler() {
    }

    /**
     * Builds a fresh uSDKDevice for each record, mapping the app protocol name and the network
     * type through their lookup methods, then copies the base info onto it.
     */
    private static final Converter<DeviceInfo, uSDKDevice> DEVICE_CONVERTER = new Converter<DeviceInfo, uSDKDevice>() {
        @Override
        public uSDKDevice convert(DeviceInfo deviceInfo) {
            uSDKDevice device = new uSDKDevice(deviceInfo.getDevId(),
                    deviceInfo.getUplusId(),
                    AppProtocol.fromName(deviceInfo.getAppProtocol()),
                    deviceInfo.getIp(),
                    uSDKDeviceNetTypeConst.getInstance(deviceInfo.getNetworkType()));
            device.addBaseInfo(deviceInfo.getBaseInfo());
            return device;
        }
    };

    @Override
    protected void handleNotify(BaseMessage message) {
        DevicesChangeNotify devicesChangeMsg = (DevicesChangeNotify) message;
        // A switch on a String needs a non-null change type. Any value other than the three cases
        // is ignored and no event is sent.
        switch (devicesChangeMsg.getChangeType()) {
            case "ADD": {
                //添加设备消息
                List<uSDKDevice> deviceList = ListUtil.convert(devicesChangeMsg.getDevices(), DEVICE_CONVERTER);
                List<uSDKDevice> addedDevices = uSDKDeviceManager.getSingleInstance().addDevice(deviceList);
                DeviceEventDispatcher.getInstance().notifyDevicesAddByType(addedDevices, new uSDKDeviceTypeConst[0]);
            }
            break;
            case "REMOVE": {
                //删除设备消息
                List<uSDKDevice> deviceList = ListUtil.convert(devicesChangeMsg.getDevices(), DEVICE_CONVERTER);
                List<uSDKDevice> removedDevices = uSDKDeviceManager.getSingleInstance().removeDevice(deviceList);
                DeviceEventDispatcher.getInstance().notifyDevicesRemove(removedDevices);
            }
            break;
            case "CHANGE": {
                //设备变更消息
                List<uSDKDevice> deviceList = ListUtil.convert(devicesChangeMsg.getDevices(), DEVICE_CONVERTER);
                uSDKDeviceManager.getSingleInstance().changeDevice(deviceList);
                // Unlike ADD, the list reported here is the converted input itself, not a list
                // returned by the manager.
                DeviceEventDispatcher.getInstance().notifyDevicesAdd(deviceList);
            }
            break;
        }
    }

    public static DeviceChangeHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
