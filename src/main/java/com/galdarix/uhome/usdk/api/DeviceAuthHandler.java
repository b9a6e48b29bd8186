/*
 * Singleton notify handler that takes a device authorization notification and passes its token and
 * device id to DeviceEventDispatcher.onDeviceAuth.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.uhome.base.service.protocol.core.BaseMessage;
import com.galdarix.uhome.base.service.protocol.core.NotifyHandler;
import com.galdarix.uhome.base.service.protocol.message.notify.DeviceAuthNotify;

/**
 * 设备授权结果处理
 * 
 */
public class DeviceAuthHandler extends NotifyHandler
{
    /**
     * 获取单例实例
     */
    public static DeviceAuthHandler getInstance()
    {
        return Holder.INSTANCE;
    }
    
    private DeviceAuthHandler()
    {
    }
    
    @Override
    protected void handleNotify(BaseMessage msg)
    {
        // Any message that is not a DeviceAuthNotify throws ClassCastException here, so nothing is
        // dispatched.
        DeviceAuthNotify deviceAuth = (DeviceAuthNotify)msg;
        DeviceEventDispatcher.getInstance().onDeviceAuth(deviceAuth.getToken(), deviceAuth.getDevId());
    }
    
    // 单例Holder类
    private static class Holder
    {
        public static DeviceAuthHandler INSTANCE = new DeviceAuthHandler();
    }
}
