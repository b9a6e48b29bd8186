/*
 * Writes the header, token, delta-coded options and optional payload in that order, first giving
 * the message an ID if it has none. The delta coding needs getOptions to return options in
 * ascending number order, which CoapMessage.addOption maintains.
 */
package com.lorvelia.shc.ncoap.codec;

import com.lorvelia.shc.ncoap.message.CoapMessage;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.socket.DatagramChannel;
import io.netty.handler.codec.MessageToByteEncoder;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Writes a {@link CoapMessage} in the RFC 7252 binary format. On a stream channel (the TCP connection) each
 * message is followed by the "$$" frame delimiter that the peer's DelimiterBasedFrameDecoder splits on;
 * a bare call without a context (one UDP datagram) writes the message alone.
 */
public class CoapMessageEncoder extends MessageToByteEncoder<CoapMessage> {

    public static final byte[] FRAME_DELIMITER = {'$', '$'};

    /**
     * Counter shared by all encoders, starting at a random value. Masking with 0xFFFF wraps 65535
     * back to 0.
     */
    private static final AtomicInteger NEXT_MESSAGE_ID = new AtomicInteger(new Random().nextInt(0x10000));

    @Override
    public void encode(ChannelHandlerContext ctx, CoapMessage msg, ByteBuf out) throws Exception {
        if (msg.getMessageId() == CoapMessage.UNDEFINED_MESSAGE_ID) {
            msg.setMessageId(NEXT_MESSAGE_ID.getAndIncrement() & 0xFFFF);
        }
        byte[] token = msg.getToken().getBytes();
        // Version 1, type 0 and a 4-byte token give the byte 0x44.
        out.writeByte((CoapMessage.VERSION << 6) | ((msg.getMessageType() & 0x03) << 4) | token.length);
        out.writeByte(msg.getMessageCode() & 0xFF);
        out.writeShort(msg.getMessageId() & 0xFFFF);
        out.writeBytes(token);

        int previous = 0;
        for (CoapMessage.Option option : msg.getOptions()) {
            // Repeated numbers, such as several Uri-Path segments, get delta 0.
            int delta = option.number - previous;
            int length = option.value.length;
            out.writeByte((nibble(delta) << 4) | nibble(length));
            writeExtended(out, delta);
            writeExtended(out, length);
            out.writeBytes(option.value);
            previous = option.number;
        }

        byte[] content = msg.getContent();
        // The marker is written only with a payload, because the decoder rejects a marker followed
        // by nothing.
        if (content.length > 0) {
            out.writeByte(0xFF);
            out.writeBytes(content);
        }

        if (ctx != null && !(ctx.channel() instanceof DatagramChannel)) {
            out.writeBytes(FRAME_DELIMITER);
        }
    }

    /**
     * Examples: 11 stays 11 with no extra bytes; 20 gives nibble 13 plus one byte 7; 300 gives
     * nibble 14 plus a two-byte 31.
     */
    private static int nibble(int value) {
        if (value < 13) {
            return value;
        }
        return value < 269 ? 13 : 14;
    }

    private static void writeExtended(ByteBuf out, int value) {
        if (value >= 269) {
            out.writeShort(value - 269);
        } else if (value >= 13) {
            out.writeByte(value - 13);
        }
    }
}
