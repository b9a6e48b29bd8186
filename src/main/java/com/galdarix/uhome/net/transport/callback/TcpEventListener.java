package com.galdarix.uhome.net.transport.callback;

import com.galdarix.uhome.sdk.core.protocol.common.BaseRequest;

import java.net.SocketAddress;
import java.nio.ByteBuffer;

/**
 * Events of a TCP client: a received message (the buffer is only valid during the call), a
 * request written or failed, an error and the end of the connection.
 */
public interface TcpEventListener {
    void onReceived(SocketAddress address, ByteBuffer content);

    void onMessageSent(BaseRequest request);

    void onMessageFailed(BaseRequest request);

    void onError(String errorCode);

    void onDisconnected();
}
