/*
 * Drains pending requests from a MessageQueue, passing each to the queue's send method until
 * pollRequest returns null; call() always returns null.
 */
package com.galdarix.uhome.net.task;

import com.galdarix.uhome.sdk.core.protocol.common.BaseRequest;
import com.galdarix.uhome.base.service.protocol.core.MessageQueue;

import java.util.concurrent.Callable;

/**
 * <p/>
 * 文件描述：MessageSendTask 发送消息任务
 * 1、循环获取消息队列中的请求
 * 2、调用消息队列的发送方法send
 * 3、扩展Callable
 */
public class MessageSendTask<T> implements Callable<T> {

    private MessageQueue queue;

    public MessageSendTask(MessageQueue queue) {
        this.queue = queue;
    }

    @Override
    public T call() {
        BaseRequest request = queue.pollRequest();
        while (request != null) {
            // Nothing is caught here, so an exception from send ends the drain with later requests
            // still queued.
            queue.send(request);
            request = queue.pollRequest();
        }
        return null;
    }

}
