/*
 * Singleton handler for server exception notifications; its only effect is logging the received
 * message.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.library.common.log.Logger;
import com.galdarix.uhome.base.service.protocol.core.BaseMessage;
import com.galdarix.uhome.base.service.protocol.core.NotifyHandler;
import com.galdarix.uhome.base.service.protocol.message.notify.ServerExceptionNotify;

/**
 * 服务器异常通知处理
 * 
 */
public class ServerExceptionHandler extends NotifyHandler
{
    /**
     * 获取实例
     */
    public static ServerExceptionHandler getInstance()
    {
        return Holder.INSTANCE;
    }
    
    private ServerExceptionHandler()
    {
    }
    
    /**
     * Any message other than a ServerExceptionNotify throws ClassCastException before logging. The
     * message is rendered through %s, that is, through its toString.
     */
    @Override
    protected void handleNotify(BaseMessage msg)
    {
        // 输出日志
        Logger.info("received server exception msg:%s", (ServerExceptionNotify)msg);
    }
    
    // 单例Holder类
    private static class Holder
    {
        public static ServerExceptionHandler INSTANCE = new ServerExceptionHandler();
    }
}
