/*
 * Drains received messages from a MessageQueue: call() polls until pollMessage returns null and
 * hands each one to the queue's dispatch method. Any exception is logged so one failing message
 * does not stop the rest, and call() always returns null.
 */
package com.galdarix.uhome.net.task;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.common.util.StringUtil;
import com.galdarix.uhome.net.transport.protocol.model.Message;
import com.galdarix.uhome.base.service.protocol.core.MessageQueue;

import java.util.concurrent.Callable;

/**
 * <p/>
 * 文件描述：MessageDispatchTask 分发接收消息任务
 * 1、循环获取消息队列中的消息
 * 2、调用消息队列的分发方法dispatch
 * 3、扩展Callable，可与Future结合使用控制多线程
 */
public class MessageDispatchTask<T> implements Callable<T> {

    private MessageQueue queue;

    public MessageDispatchTask(MessageQueue queue) {
        this.queue = queue;
    }

    @Override
    public T call() {
        // Checked once before draining; the loop does not recheck it.
        if (queue.isRunning()) {
            Message message = queue.pollMessage();
            while (message != null) {
                try {
                    queue.dispatch(message);
                } catch (Exception e) {
                    Logger.error(StringUtil.getStackTraceString(e));
                }
                message = queue.pollMessage();
            }
        }
        return null;
    }
}
