/*
 * Runs a TcpSocketClient's receive loop on a daemon thread. The constructor builds the client for
 * host and port, attaches the listener and connects synchronously, so a failed connect throws from
 * the constructor. start() then runs receiveLoop on this thread, while send and disconnect act on
 * the caller's thread.
 */
package com.galdarix.uhome.net.tcp;

import com.galdarix.library.common.log.Logger;
import com.galdarix.uhome.net.transport.callback.TcpEventListener;
import com.galdarix.uhome.sdk.core.protocol.common.BaseRequest;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * <p>
 * 文件描述：TcpConnectThread
 * </p>
 */
public class TcpConnectThread extends Thread {
    private String host;
    private int port;
    private TcpEventListener callback;

    private BaseTcpClient client;

    public TcpConnectThread(String host, int port, TcpEventListener callback) throws IOException {
        this.host = host;
        this.port = port;
        this.callback = callback;
        connectClient();
    }

    private void connectClient() throws IOException {
        // Daemon status must be set before start(); this thread will not keep the JVM alive.
        setDaemon(true);
        InetSocketAddress inetSocketAddress = new InetSocketAddress(host, port);

        Logger.debug("TCP connect thread init now!");
        client = new TcpSocketClient(inetSocketAddress);
        client.setCallback(callback);
        client.connect();
    }

    @Override
    public void run() {
        try {
            // Blocks until the client closes; any Throwable is printed and ends the thread.
            client.receiveLoop();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void send(BaseRequest content) {
        client.send(content);
    }

    public void disconnect() {
        if (client != null) {
            client.disconnect();
        }
    }

    /**
     * True only while receiveLoop is active, not merely after connect succeeded.
     */
    public boolean isConnected() {
        return (client == null) ? false : client.isRunning();
    }
}
