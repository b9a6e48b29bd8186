/*
 * Handles replies to the UDP discovery broadcast. It first posts a TEvent, then decodes the
 * datagram as a CoAP response and reads the MAC field from its JSON payload. The MAC is sent out
 * both as a "tcpstatuschange" broadcast intent and as a TextHolder on MainThreadBus. After the
 * first packet the channel is closed, which ends the wait in UdpSendThread.
 */
package com.lorvelia.smarthome.connect.udp;

import android.content.Intent;
import android.text.TextUtils;

import com.lorvelia.shc.ncoap.codec.CoapMessageDecoder;
import com.lorvelia.shc.ncoap.message.CoapResponseMessage;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.connect.TEvent;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.event.MainThreadBus;
import com.lorvelia.smarthome.util.event.TextHolder;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.DatagramPacket;
import io.netty.util.CharsetUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * UDP响应处理器
 */
public class UdpResponseHandler extends SimpleChannelInboundHandler {
    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) {
        // The cast holds for a datagram channel, which delivers DatagramPacket messages.
        this.handlePacket(ctx, (DatagramPacket) msg);
    }

    protected void handlePacket(ChannelHandlerContext ctx, DatagramPacket packet) {
        packet.content().toString(CharsetUtil.UTF_8);
        // Posted before decoding, so subscribers receive it even when decoding fails.
        MainThreadBus.getInstance().post(new TEvent<>());
        List<Object> decode = new ArrayList<>();
        try {
            CoapMessageDecoder decoder = new CoapMessageDecoder();
            decoder.decode(ctx, packet.content(), decode);
            // Only the first decoded message is used.
            CoapResponseMessage coapResponse = (CoapResponseMessage) decode.get(0);
            String json = coapResponse.getContentAsString();
            //如果返回的不是json，则会走catch
            LogUtils.logError("json:"+json);
            // getString throws when MAC is missing, so a missing key skips the broadcast and the
            // post, the same as non-JSON content.
            String jsonMac = new JSONObject(json).getString("MAC");
            TextHolder textHolder=new TextHolder();
            // An empty MAC leaves the holder's text unset, but the holder is still posted.
            if(!TextUtils.isEmpty(jsonMac)){
                textHolder.setText(jsonMac);
            }

            Intent stateIntnet = new Intent();
            stateIntnet.setAction("tcpstatuschange");
            stateIntnet.putExtra("content", "收到udp：" + jsonMac);
            TApplication.getContext().sendBroadcast(stateIntnet);

            MainThreadBus.getInstance().post(textHolder);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Closing after any packet, decoded or not, completes the channel's closeFuture, so the
        // sender's 10-second wait ends early.
        ctx.close();
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {

        cause.printStackTrace();
        ctx.close();
    }
}
