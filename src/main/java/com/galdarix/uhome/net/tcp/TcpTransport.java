package com.galdarix.uhome.net.tcp;

import com.galdarix.uhome.sdk.core.protocol.common.BaseRequest;

import java.io.IOException;

/**
 * <p>
 * 文件描述：TCPTransport
 * </p>
 */
public abstract class TcpTransport {
    /***
     * 连接tcp服务器
     */
    protected abstract void connect() throws IOException;

    /***
     * 发送数据
     */
    protected abstract void send(BaseRequest request);

    /***
     * 接收数据
     */
    protected abstract void receiveLoop();

    /***
     * 断开socket
     */
    protected abstract void disconnect();
}
