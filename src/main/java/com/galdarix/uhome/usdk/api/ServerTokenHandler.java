/*
 * Singleton handler that forwards the token carried by a server token notification to
 * DeviceEventDispatcher.onServerToken.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.uhome.base.service.protocol.core.BaseMessage;
import com.galdarix.uhome.base.service.protocol.core.NotifyHandler;
import com.galdarix.uhome.base.service.protocol.message.notify.ServerTokenNotify;

/**
 * 服务器推送token处理
 * 
 */
public class ServerTokenHandler extends NotifyHandler
{
    /**
     * 获取实例
     */
    public static ServerTokenHandler getInstance()
    {
        return Holder.INSTANCE;
    }
    
    private ServerTokenHandler()
    {
    }
    
    @Override
    protected void handleNotify(BaseMessage msg)
    {
        // Any message that is not a ServerTokenNotify throws ClassCastException here, before
        // dispatch.
        ServerTokenNotify serverToken = (ServerTokenNotify)msg;
        DeviceEventDispatcher.getInstance().onServerToken(serverToken.getToken());
    }
    
    // 单例Holder类
    private static class Holder
    {
        public static ServerTokenHandler INSTANCE = new ServerTokenHandler();
    }
}
