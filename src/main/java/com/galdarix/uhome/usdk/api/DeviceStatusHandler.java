/*
 * Applies online/offline notifications to devices that uSDKDeviceManager knows. handleNotify looks
 * the device up by id and drops the message if it is unknown. notifyStatus maps the reported state
 * to a constant and returns early when it equals the stored status. Otherwise it stores the new
 * status, dispatches the change with the notification's error number, and then either requests
 * more device info when connected or clears the new-attribute flag.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.library.common.log.Logger;
import com.galdarix.uhome.base.service.protocol.core.BaseMessage;
import com.galdarix.uhome.base.service.protocol.core.NotifyHandler;
import com.galdarix.uhome.base.service.protocol.message.notify.DeviceStatusNotify;

/**
 * 设备在线/离线结果处理
 * 
 */
public class DeviceStatusHandler extends NotifyHandler
{
    /**
     * 获取实例
     */
    public static DeviceStatusHandler getInstance()
    {
        return Holder.INSTANCE;
    }
    
    @Override
    protected void handleNotify(BaseMessage msg)
    {
        DeviceStatusNotify statusUpdate = (DeviceStatusNotify)msg;
        
        // A null here means the device id is not registered with the manager, so the notification
        // is discarded without any dispatch.
        uSDKDevice device = uSDKDeviceManager.getSingleInstance().getDevice(statusUpdate.getDevId());
        
        if (device == null)
        {
            Logger.debug("device is null,so give up this state notify msg");
            return;
        }
        
        notifyStatus(statusUpdate, device);
    }
    
    private void notifyStatus(DeviceStatusNotify statusUpdate, uSDKDevice device)
    {
        uSDKDeviceStatusConst sDeviceStatus = uSDKDeviceStatusConst.getInstance(statusUpdate.getOnlineState());
        
        // 如果设备在线和离线状态不变，直接返回
        if (sDeviceStatus == device.getStatus())
        {
            Logger.debug("device: %s does not change online status", device.getDeviceId());
            return;
        }
        
        // 保存设备在线状态信息
        device.setStatus(sDeviceStatus);
        
        // 设备当前状态变化 通知
        DeviceEventDispatcher.getInstance().notifyDeviceOnlineStatusChange(device, sDeviceStatus, statusUpdate.getErrNo());
        
        // Only STATUS_CONNECTED triggers getMoreInfo; every other state resets the new-attribute
        // flag to false.
        if (uSDKDeviceStatusConst.STATUS_CONNECTED == sDeviceStatus)
        {
            device.getMoreInfo();
        }
        else
        {
            device.setGetNewAttr(false);
        }
    }
    
    private DeviceStatusHandler()
    {
    }
    
    // 单例Holder类
    private static class Holder
    {
        public static DeviceStatusHandler INSTANCE = new DeviceStatusHandler();
    }
}
