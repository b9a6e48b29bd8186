/*
 * Base for TCP clients: holds the listener, selector, target address, running flag and two
 * 65507-byte direct buffers, and turns receive, send, failure, error and disconnect events into
 * listener calls. Each notify method does nothing while no listener is set, so subclasses can keep
 * calling them after clearing the callback.
 */
package com.galdarix.uhome.net.tcp;

import com.galdarix.uhome.net.transport.callback.TcpEventListener;
import com.galdarix.uhome.sdk.core.protocol.common.BaseRequest;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.Selector;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p/>
 * 文件描述：TcpClient
 * 1、定义tcp所有公共接口
 * 2、实现接收、发送callback
 */
public abstract class BaseTcpClient extends TcpTransport {

    protected TcpEventListener callback;
    protected Selector selector = null;
    protected InetSocketAddress address;
    /**
     * Subclasses set this while their receive loop runs; isRunning reports it.
     */
    protected AtomicBoolean running = new AtomicBoolean(false);

    protected ByteBuffer writeBuffer = ByteBuffer.allocateDirect(65507);
    protected ByteBuffer readBuffer = ByteBuffer.allocateDirect(65507);

    public void setCallback(TcpEventListener callback) {
        this.callback = callback;
    }

    protected void notifyReceived(SocketAddress socketAddress, ByteBuffer content) {
        if (callback != null) {
            callback.onReceived(socketAddress, content);
        }
    }

    protected void notifyMessageSent(BaseRequest content) {
        if (callback != null) {
            callback.onMessageSent(content);
        }
    }

    protected void notifyMessageFailed(BaseRequest request) {
        if (callback != null) {
            callback.onMessageFailed(request);
        }
    }

    protected void notifyError(String errorCode) {
        if (callback != null) {
            callback.onError(errorCode);
        }
    }

    @Override
    protected void disconnect() {
        // The address is cleared before the listener hears of the disconnect.
        address = null;
        if (callback != null) {
            callback.onDisconnected();
        }
    }

    protected boolean isRunning() {
        return running.get();
    }
}
