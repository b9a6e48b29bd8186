/*
 * Netty inbound handler that registers with the server and keeps the link alive. On activation it
 * sends a connect request and sets the state to REGISTERED. On inactivation it schedules a
 * ReconnectTask ten seconds later until a static attempt counter reaches 15; after that it logs
 * the client out and, when a network is present, broadcasts a request to confirm reconnecting.
 * Idle events send heartbeats, and CoAP response codes on reads update the lifecycle state.
 */
package com.lorvelia.smarthome.connect.tcp;

import android.content.Intent;
import android.text.TextUtils;

import com.lorvelia.shc.ncoap.message.CoapResponseMessage;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.api.GatewayUtils;
import com.lorvelia.smarthome.net.entity.connect.TCoapRequest;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.common.NetworkUtils;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.concurrent.TimeUnit;

public class ConnectionStateHandler extends ChannelInboundHandlerAdapter {
    /**
     * Static because each new channel gets a fresh handler from TcpChannelInitializer;
     * ReconnectTask increments it and setReconnectAttempts lets callers reset it.
     */
    static int reconnectAttempts = 0;

    public static void setReconnectAttempts(int attempts) {
        reconnectAttempts = attempts;
    }

    TcpClient client;

    public ConnectionStateHandler(TcpClient client) {
        this.client = client;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {

        // Non-CoAP messages and unmatched codes are passed on with fireChannelRead so
        // InboundMessageHandler sees them; responses with code 2 or 3 stop here.
        if (msg instanceof CoapResponseMessage) {
            CoapResponseMessage coapResponse = (CoapResponseMessage) msg;
            LogUtils.logInfo("message" + coapResponse.toString());
            if (coapResponse.getCode() == 2) {
                LogUtils.logInfo("tcp  heartbeat message response received: " + coapResponse.getPayload());
                ApplicationLifecycleManager.setRegistered();
            } else if (coapResponse.getCode() == 3) {
                //the other response (e.g., response to login message)
                LogUtils.logError("tcp connect message response received:" + coapResponse.getPayload());
                if (coapResponse.getCode() == 129) {
                    ApplicationLifecycleManager.setLogout("当前登录会话已失效，请重新登录");
                    LogUtils.logError("tcp   message response received:" + coapResponse.getPayload() + " id:" + coapResponse.getMessageId());
                } else {
                    ApplicationLifecycleManager.setRegistered();
                }
            } else if (coapResponse.getCode() == 129) {
                //logout
                LogUtils.logError("ACKTYPE.NO_CONNECT stop");
                // The response is forwarded first, so downstream handlers run while the state is
                // not yet LOGOUT; setLogout then makes ensureConnected refuse later reconnects.
                ctx.fireChannelRead(msg);
                ApplicationLifecycleManager.setLogout("当前登录会话已失效，请重新登录");
            } else {
                ctx.fireChannelRead(msg);
            }

        } else
            ctx.fireChannelRead(msg);
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        LogUtils.logInfo("tcp channel active, ctx:" + ctx + ", start to register");
        ApplicationLifecycleManager.setRegistering();
        // The connect request carries the session uid and token in its query, so
        // SessionManager.init must have run before the channel becomes active.
        GatewayUtils.sendCoapRequest(new TCoapRequest(
                "",
                "/V1.0/gateway/connect",
                "srcid=" + SessionManager.getInstance().getUid() + "&destid=0&Mtype=1&utype=1", 1, SessionManager.getInstance().getToken()));
        ApplicationLifecycleManager.setRegistered();

    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        LogUtils.logInfo("tcp channel channelInactive, ctx:" + ctx + ", start to register");
        // If this channel still reports active, the event is ignored and no retry is scheduled.
        if (ctx.channel().isActive()) {
            return;
        }
        if (reconnectAttempts < 15) {
            // A LOGOUT state is kept; any other state, including CONNECTING left by a failed dial,
            // becomes LOGIN so the scheduled ensureConnected call will act.
            if (!ApplicationLifecycleManager.isLogout()) {
                ApplicationLifecycleManager.setLogin();
            }
            // Example: with the counter at 14 the task runs, calls ensureConnected and raises it
            // to 15; if that dial fails, the next inactive event takes the else branch.
            ctx.executor().schedule(new ReconnectTask(this), 10, TimeUnit.SECONDS);

        } else {
            //重连失败则用户决定
            client.logout();
            // The broadcast is skipped when getNetworkType returns 0, the same value that makes
            // ensureConnected return without dialing.
            if (NetworkUtils.getNetworkType(TApplication.getContext()) != 0) {
                Intent intent = new Intent("confirm_reconnect");
                TApplication.getContext().sendBroadcast(intent);
            }
        }
    }


    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        cause.printStackTrace();
    }


    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent e = (IdleStateEvent) evt;
            switch (e.state()) {
                // ALL_IDLE fires after 30 seconds without reads or writes, as set by the
                // IdleStateHandler in TcpChannelInitializer.
                case ALL_IDLE:
                    // Heartbeats go out only with a non-empty uid other than "0" and in the
                    // REGISTERED state; any other state silently skips this idle period.
                    if (!TextUtils.isEmpty(SessionManager.getInstance().getUid()) && !"0".equals(SessionManager.getInstance().getUid())
                            && ApplicationLifecycleManager.isRegistered()) {
                        LogUtils.logInfo("tcp  channel all idle event triggered, send a heart beat to server");
                        GatewayUtils.sendCoapRequest(new TCoapRequest(
                                "",
                                "/V1.0/gateway/heart",
                                "srcid=" + SessionManager.getInstance().getUid() + "&destid=0&Mtype=1&utype=1", 1, SessionManager.getInstance().getToken()
                                , 1));
                        LogUtils.logInfo("tcpmsg:发送心跳");
                    }
                    break;
                case READER_IDLE:
                    LogUtils.logInfo("READER_IDLE");
                    //reader state
                    break;
                case WRITER_IDLE:
                    LogUtils.logInfo("WRITER_IDLE");
                    //writer state
                    break;
                default:
                    break;

            }
        }
    }



}
