/*
 * Background thread that sends one CoAP request as a UDP broadcast and waits for a reply. It
 * builds a Netty bootstrap on its own event loop group with broadcast enabled and
 * UdpResponseHandler attached. The request path and query go into a coap URI, and the encoded
 * message is sent from an ephemeral port to the broadcast host and port. The thread then waits up
 * to 10 seconds for the channel to close, which the handler triggers after the first reply. The
 * group is shut down in every case.
 */
package com.lorvelia.smarthome.connect.udp;

import com.lorvelia.shc.ncoap.codec.CoapMessageEncoder;
import com.lorvelia.shc.ncoap.message.CoapRequestMessage;
import com.lorvelia.smarthome.net.entity.connect.TCoapRequest;
import com.lorvelia.smarthome.util.common.LogUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * 以UDP广播方式发送CoAP请求
 */
class UdpSendThread extends Thread {
    final UdpSender udpSender;
    final TCoapRequest request;

    UdpSendThread(UdpSender udpSender, TCoapRequest request) {
        this.udpSender = udpSender;
        this.request = request;
    }

    @Override
    public void run() {
        super.run();
        // A fresh handler and event loop group are created for each send, so concurrent threads
        // share no Netty state.
        UdpResponseHandler udpResponseHandler = new UdpResponseHandler();
        EventLoopGroup workerGroup = new NioEventLoopGroup();
        try {
            Bootstrap b = new Bootstrap();
            b.group(workerGroup)
                    .channel(NioDatagramChannel.class)
                    .option(ChannelOption.SO_BROADCAST, true)
                    .handler(udpResponseHandler);
            // The broadcast address and port can be pointed elsewhere (smarthome.scan.host/port).
            String host = System.getProperty("smarthome.scan.host", "255.255.255.255");
            // Integer.getInteger returns the default 8000 when the property is absent or is not a
            // valid integer.
            int port = Integer.getInteger("smarthome.scan.port", 8000);
            URI uri = null;
            try {
                // Scheme coap, the host and port chosen above, and the request's path and query;
                // no user info and no fragment.
                uri = new URI("coap", null, host, port, request.getPath(), request.getQuerey(), null);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                LogUtils.logInfo("osmd:udp:"+e.getMessage());
            }

            CoapRequestMessage coapRequestMessage = new CoapRequestMessage(0, 1, uri, false);

            coapRequestMessage.setContent(request.getPayload().getBytes());
            // Port 0 binds an ephemeral local port; replies sent to it reach UdpResponseHandler.
            Channel c = b.bind(0).sync().channel();
            ByteBuf message = Unpooled.buffer();
            CoapMessageEncoder encoder = new CoapMessageEncoder();
            encoder.encode(null, coapRequestMessage, message);
            c.writeAndFlush(new DatagramPacket(message, new InetSocketAddress(host, port))).sync();
            LogUtils.logInfo("osmd:send   udp");
            // await(10000) waits 10,000 ms and returns false if the channel is still open, meaning
            // no reply arrived in time.
            if (!c.closeFuture().await(10000)) {
                System.err.println("QOTM request timed out.");
                LogUtils.logInfo("osmd:udp:QOTM request timed out");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success, timeout and exception alike, releasing the loop threads created for
            // this send.
            workerGroup.shutdownGracefully();
        }
    }
}
