/*
 * Process-wide Netty client, built once in a static initialiser with one event-loop thread, a
 * 5-second connect timeout, keep-alive and no-delay. ensureConnected is the only path to dialing.
 * It returns without network, in LOGOUT or CONNECTING state, or with an active channel. Otherwise
 * connect sets CONNECTING and dials the host and port in SessionManager. ConnectListener stores
 * the resulting channel, and sendRequest writes CoAP requests to it or starts a reconnect when it
 * is missing or inactive.
 */
package com.lorvelia.smarthome.connect.tcp;

import com.lorvelia.shc.ncoap.CoapToken;
import com.lorvelia.shc.ncoap.message.CoapRequestMessage;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.connect.TCoapRequest;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.common.NetworkUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.net.URI;
import java.net.URISyntaxException;

public class TcpClient {
    private static volatile TcpClient instance;
    private EventLoopGroup eventLoopGroup;
    private Bootstrap bootstrap;
    private TcpChannelInitializer pipelineInitializer;
    /**
     * Written by ConnectListener on the event-loop thread and read from callers' threads; close
     * does not clear it, so a closed channel stays here until the next successful connect.
     */
    volatile Channel channel;

    static {
        instance = new TcpClient();
    }

    public static TcpClient getInstance() {
        return instance;
    }

    public boolean isConnected() {
        return channel != null && channel.isActive();
    }

    public TcpClient() {
        eventLoopGroup = new NioEventLoopGroup(1);

        // One InboundMessageHandler instance is shared by every channel this initializer sets up.
        pipelineInitializer = new TcpChannelInitializer(new InboundMessageHandler());
        bootstrap = new Bootstrap();

        bootstrap.group(eventLoopGroup);
        bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5 * 1000);
        bootstrap.channel(NioSocketChannel.class);
        bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
        bootstrap.option(ChannelOption.TCP_NODELAY, true);

        bootstrap.handler(pipelineInitializer);
    }

    public void logout() {

        LogUtils.logInfo("tcp TcpClient logout!");
        close();
        StateBroadcaster.getInstance().broadcastState(ApplicationLifecycleManager.ApplicationState.LOGOUT);
    }

    public ChannelFuture close() {
        LogUtils.logInfo("tcp TcpClient close!");
        ChannelFuture future = null;
        if (channel != null) {
            future = channel.close();
            future.addListener(new CloseListener(this));
        }
        return future;
    }


    public void ensureConnected() {

        if (NetworkUtils.getNetworkType(TApplication.getContext()) == 0) {
            return;
        }

        boolean notLogout = !ApplicationLifecycleManager.isLogout();
        boolean notConnecting = !ApplicationLifecycleManager.isConnecting();
        boolean needConnect = notLogout && notConnecting;
        if (!needConnect) {
            LogUtils.logInfo("tcp Application already logout or connecting, do nothing");
            return;
        }

        if (channel != null) {
            if (channel.isActive()) {
                LogUtils.logInfo("tcp channel is active, do nothing");
                return;
            } else if (!channel.isActive()) {//usually it's impossible
                LogUtils.logInfo("tcp channel is not active, close it!");
                // The dead channel is closed first; connect does not wait for that close to
                // finish.
                close();
            }
        }
        connect();
    }

    private void connect() {

        ApplicationLifecycleManager.setConnecting();
        ChannelFuture future = bootstrap.connect(SessionManager.serverHost, SessionManager.serverPort);
        future.addListener(new ConnectListener(this, future));
    }

    public void sendRequest(TCoapRequest coapMsg) {
        if (coapMsg != null) {
            try {
                // Only path and query come from the request; scheme, host and port are fixed
                // values in the URI.
                URI uri = new URI("coap", null, "0.0.0.0", 8123,
                        coapMsg.getPath(), coapMsg.getQuerey(), null);
                CoapRequestMessage msg = new CoapRequestMessage(coapMsg.getMsgType(), 2, uri, false);

                // The token is converted through its string form, so a null token becomes the
                // bytes of "null".
                msg.setToken(new CoapToken(("" + coapMsg.getToken()).getBytes()));
                msg.setPayload(coapMsg.getPayload().getBytes());
                LogUtils.logInfo("tcpmsg:" + "payload:" + coapMsg.getPayload() + "" + "querey: " + coapMsg.getQuerey());
                if (channel != null && channel.isActive()) {
                    channel.writeAndFlush(msg);
                } else {
                    LogUtils.logInfo("osmd:发消息，但长连接不行");
                    ensureConnected();
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }
}
