/*
 * Last handler in every channel's pipeline, it receives what ConnectionStateHandler forwards. Each
 * response is mirrored in a "tcpstatuschange" broadcast, and its payload text sets the lifecycle
 * state or sends a "relogin" broadcast. Requests from the server are routed by a key built from
 * their URI path to a handler from HandlerRegistry, or else rebroadcast as "msgreceiverdbroadcast"
 * with payload and key. It is Sharable and has no fields, so TcpChannelInitializer can add the
 * same instance to every channel.
 */
package com.lorvelia.smarthome.connect.tcp;

import android.content.Intent;
import android.text.TextUtils;

import com.google.common.base.Splitter;
import com.lorvelia.shc.ncoap.message.CoapRequestMessage;
import com.lorvelia.shc.ncoap.message.CoapResponseMessage;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.connect.TCoapRequest;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.event.eventhandler.CoapRequestHandler;
import com.lorvelia.smarthome.util.event.eventhandler.HandlerRegistry;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.util.List;

@ChannelHandler.Sharable
public class InboundMessageHandler extends ChannelInboundHandlerAdapter {

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        if (msg instanceof CoapResponseMessage) {
            CoapResponseMessage coapResponse = (CoapResponseMessage) msg;

            broadcastTcpStatus("收到TCP :" + coapResponse.getPayload());

            LogUtils.logInfo("收到TCP：" + coapResponse.getPayload());
            // Substrings are checked in this order, so a payload holding both "connect success"
            // and "invalid request" counts as success; any unrecognised response resets the state
            // to REGISTERING, which stops heartbeats until a later response sets REGISTERED.
            if (coapResponse.getPayload().contains("connect success")) {
                ApplicationLifecycleManager.setRegistered();
            } else if (coapResponse.getPayload().contains("invalid request")) {

                notifyReloginRequired();
            } else if (coapResponse.getPayload().contains("HeartBeat Success")) {
                LogUtils.logInfo("HEARTBEAT SUCCESS");
            } else {
                LogUtils.logError("clientHandler registering");
                ApplicationLifecycleManager.setRegistering();
            }

        } else if (msg instanceof CoapRequestMessage) {// 对返回之后的对象进行处理
            CoapRequestMessage coapMsg = (CoapRequestMessage) msg;
            coapMsg.getPayload();
            broadcastTcpStatus("收到TCP :" + coapMsg.getPayload());

            LogUtils.logInfo("tcpmsg:收到TCP pay:" + coapMsg.getPayload()
                    + "  method： " + extractRouteKey(coapMsg.getUriPath())
                    + " messagecode： " + coapMsg.getMessageCode());
            LogUtils.logInfo("tcpmsg:getMethod： "
                    + extractRouteKey(coapMsg.getUriPath()) + "   uri:"
                    + coapMsg.getUriPath());
            CoapRequestHandler handler = HandlerRegistry.getHandler(extractRouteKey(coapMsg.getUriPath()));
            if (handler != null) {
                // Converted requests carry message type 0 and a null token, unlike outgoing
                // requests built with type 1 and the session token.
                handler.handle(toCoapRequest(coapMsg));
            } else {
                Intent intent = new Intent("msgreceiverdbroadcast");
                intent.putExtra("payload", coapMsg.getPayload());
                intent.putExtra("urlpath", extractRouteKey(coapMsg.getUriPath()));
                TApplication.getContext().sendBroadcast(intent);
            }
        }
    }

    private void notifyReloginRequired() {
        LogUtils.logInfo("osmd:tcp的token校验失败，重新登录");
        Intent intent = new Intent();
        intent.setAction("relogin");
        intent.putExtra("msg", "您的登录状态已失效，请重新登录");
        TApplication.getContext().sendBroadcast(intent);
    }

    private void broadcastTcpStatus(String msg) {
        Intent intent = new Intent();
        intent.setAction("tcpstatuschange");
        intent.putExtra("content", msg);
        TApplication.getContext().sendBroadcast(intent);
    }

    private TCoapRequest toCoapRequest(CoapRequestMessage coapMsg) {
        TCoapRequest request = new TCoapRequest(coapMsg.getPayload(),
                coapMsg.getUriPath(), coapMsg.getQuery(), 0, null);
        return request;
    }

    /**
     * Example: "/V1.0/device/status" loses its leading slash, splits into three segments and
     * yields "device.status"; null, an empty path or any other segment count, including a trailing
     * slash, gives "".
     */
    public static String extractRouteKey(String uriPath) {
        String path = uriPath;
        if (!TextUtils.isEmpty(uriPath)) {
            // A doubled leading slash is removed whole so the first segment is not empty.
            if (uriPath.startsWith("//")) {
                path = uriPath.substring(2);
            } else if (uriPath.startsWith("/")) {
                path = uriPath.substring(1);
            }
            List<String> list = Splitter.on("/").splitToList(path);
            if (3 == list.size()) {
                return list.get(1) + "." + list.get(2);
            }
        }
        return "";
    }

}
