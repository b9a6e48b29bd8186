package com.lorvelia.smarthome.connect;

import android.content.Intent;

import com.lorvelia.shc.ncoap.CoapToken;
import com.lorvelia.shc.ncoap.codec.CoapMessageDecoder;
import com.lorvelia.shc.ncoap.codec.CoapMessageEncoder;
import com.lorvelia.shc.ncoap.message.CoapMessage;
import com.lorvelia.shc.ncoap.message.CoapRequestMessage;
import com.lorvelia.shc.ncoap.message.CoapResponseMessage;
import com.lorvelia.smarthome.connect.tcp.ApplicationLifecycleManager;
import com.lorvelia.smarthome.connect.tcp.ConnectionStateHandler;
import com.lorvelia.smarthome.connect.tcp.InboundMessageHandler;
import com.lorvelia.smarthome.connect.tcp.SessionManager;
import com.lorvelia.smarthome.connect.tcp.TcpClient;
import com.lorvelia.smarthome.net.entity.connect.TCoapRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.timeout.IdleStateEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The rules the link rests on: CoAP codec, "$$" framing, heartbeat and session answers. */
@RunWith(RobolectricTestRunner.class)
public class LinkRulesTest {

    /** The inbound half of the app's TCP pipeline (TcpChannelInitializer, without TLS). */
    private static EmbeddedChannel reader() {
        return new EmbeddedChannel(new DelimiterBasedFrameDecoder(1460, Unpooled.copiedBuffer("$$".getBytes())),
                new CoapMessageDecoder());
    }

    private static byte[] frame(CoapMessage message) {
        EmbeddedChannel writer = new EmbeddedChannel(new CoapMessageEncoder());
        writer.writeOutbound(message);
        ByteBuf out = writer.readOutbound();
        byte[] bytes = new byte[out.readableBytes()];
        out.readBytes(bytes);
        return bytes;
    }

    private static byte[] join(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts)
            n += p.length;
        byte[] all = new byte[n];
        n = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, all, n, p.length);
            n += p.length;
        }
        return all;
    }

    @Test
    public void framesSplitJoinedAndBad() throws Exception {
        CoapRequestMessage push = new CoapRequestMessage(CoapMessage.TYPE_NON, CoapRequestMessage.POST,
                new URI("coap", null, "0.0.0.0", 8123, "/V1.0/dev_info/status", "srcid=0&destid=12", null), false);
        push.setToken(new CoapToken("tok12secret".getBytes()));
        push.setPayload("{\"tcpType\":1,\"on\":1}".getBytes());
        byte[] one = frame(push);
        assertEquals("$$", new String(one, one.length - 2, 2, StandardCharsets.US_ASCII));

        // Two frames in one read, then one frame over two reads.
        EmbeddedChannel in = reader();
        in.writeInbound(Unpooled.wrappedBuffer(join(one, one)));
        in.writeInbound(Unpooled.wrappedBuffer(one, 0, 5));
        assertEquals(2, in.inboundMessages().size());
        in.writeInbound(Unpooled.wrappedBuffer(one, 5, one.length - 5));
        List<CoapRequestMessage> got = new ArrayList<>();
        for (Object m; (m = in.readInbound()) != null; )
            got.add((CoapRequestMessage) m);
        assertEquals(3, got.size());
        CoapRequestMessage first = got.get(0);
        assertEquals("/V1.0/dev_info/status", first.getUriPath());
        assertEquals("srcid=0&destid=12", first.getQuery());
        assertEquals("tok12sec", new String(first.getToken().getBytes()));
        assertEquals("{\"tcpType\":1,\"on\":1}", first.getPayload());
        assertEquals("dev_info.status", InboundMessageHandler.extractRouteKey(first.getUriPath()));
        assertEquals("", InboundMessageHandler.extractRouteKey("/V1.0/gateway"));

        // A bad frame is reported and dropped; the next frame still reads. Empty messages (pings) carry nothing.
        byte[][] bad = {"\u0000\u0045\u0000\u0001$$".getBytes(StandardCharsets.ISO_8859_1), {0x41, 0x45, 0, 1, '$', '$'},
                {0x40, 0x45, 0, 1, (byte) 0xFF, '$', '$'}, {0x40, 0x45, 0, 1, (byte) 0xF1, 'x', '$', '$'}};
        for (byte[] b : bad) {
            try {
                in.writeInbound(Unpooled.wrappedBuffer(b));
                fail("decoded a bad frame");
            } catch (DecoderException expected) {
            }
        }
        in.writeInbound(Unpooled.wrappedBuffer(new byte[]{0x50, 0, 0, 7, '$', '$'}));
        assertNull(in.readInbound());
        in.writeInbound(Unpooled.wrappedBuffer(one));
        assertEquals("/V1.0/dev_info/status", ((CoapRequestMessage) in.readInbound()).getUriPath());

        // No delimiter within 1460 bytes: the frame is too long.
        try {
            in.writeInbound(Unpooled.wrappedBuffer(new byte[1500]));
            fail("accepted an endless frame");
        } catch (DecoderException expected) {
        }
    }

    private static List<TCoapRequest> sent() {
        List<TCoapRequest> sent = new ArrayList<>();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if ("msgsendbroadcaste".equals(i.getAction()))
                sent.add((TCoapRequest) i.getSerializableExtra("request"));
        return sent;
    }

    @Test
    public void sessionHeartbeatAndRefusal() {
        SessionManager.getInstance().setUid("12");
        SessionManager.getInstance().setToken("tok12secret");
        EmbeddedChannel link = new EmbeddedChannel(new ConnectionStateHandler(TcpClient.getInstance()));
        // Becoming active signs the session in.
        assertEquals("/V1.0/gateway/connect", sent().get(0).getPath());
        assertEquals("srcid=12&destid=0&Mtype=1&utype=1", sent().get(0).getQuerey());
        assertEquals("tok12secret", sent().get(0).getToken());

        // Idle while registered: a heartbeat; idle while not registered: nothing.
        link.pipeline().fireUserEventTriggered(IdleStateEvent.ALL_IDLE_STATE_EVENT);
        assertEquals("/V1.0/gateway/heart", sent().get(1).getPath());
        assertEquals(1, sent().get(1).getHeartbeat());
        ApplicationLifecycleManager.setRegistering();
        link.pipeline().fireUserEventTriggered(IdleStateEvent.ALL_IDLE_STATE_EVENT);
        assertEquals(2, sent().size());

        // The server refusing the session (4.01) logs the link out and the answer is passed on.
        CoapResponseMessage refused = new CoapResponseMessage(CoapMessage.TYPE_NON, CoapResponseMessage.UNAUTHORIZED);
        refused.setPayload("invalid request".getBytes());
        link.writeInbound(refused);
        assertTrue(ApplicationLifecycleManager.isLogout());
        assertEquals(refused, link.readInbound());
    }
}
