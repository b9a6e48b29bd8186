/*
 * Parses the fixed four-byte header, then the token, the option list and the payload, and passes
 * one request or response object down the pipeline. Any version, length or nibble that doesn't fit
 * the bytes on hand throws CorruptedFrameException instead of emitting a partial message. Option
 * numbers are rebuilt from the running sum of their deltas.
 */
package com.lorvelia.shc.ncoap.codec;

import com.lorvelia.shc.ncoap.CoapToken;
import com.lorvelia.shc.ncoap.message.CoapMessage;
import com.lorvelia.shc.ncoap.message.CoapRequestMessage;
import com.lorvelia.shc.ncoap.message.CoapResponseMessage;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.CorruptedFrameException;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

/**
 * Reads one RFC 7252 CoAP message from a buffer holding exactly one message (a "$$"-delimited TCP frame or
 * a UDP datagram). Requests (codes 0.01-0.31) become {@link CoapRequestMessage}s, responses
 * {@link CoapResponseMessage}s; empty messages (code 0.00: bare ACK/RST/ping) carry nothing and are dropped.
 */
public class CoapMessageDecoder extends MessageToMessageDecoder<ByteBuf> {

    @Override
    public void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        if (in.readableBytes() < 4) {
            throw new CorruptedFrameException("CoAP message shorter than its header: " + in.readableBytes());
        }
        // The first byte packs version (top 2 bits), type (next 2) and token length (low 4). For
        // example, 0x44 gives version 1, type 0 (confirmable) and a 4-byte token.
        int first = in.readUnsignedByte();
        int version = first >> 6;
        if (version != CoapMessage.VERSION) {
            throw new CorruptedFrameException("unsupported CoAP version " + version);
        }
        int type = (first >> 4) & 0x03;
        int tokenLength = first & 0x0F;
        // Token lengths 9 to 15 are reserved by RFC 7252, so only 0 to 8 pass.
        if (tokenLength > CoapToken.MAX_LENGTH) {
            throw new CorruptedFrameException("token length " + tokenLength);
        }
        int code = in.readUnsignedByte();
        int messageId = in.readUnsignedShort();
        if (in.readableBytes() < tokenLength) {
            throw new CorruptedFrameException("truncated token");
        }
        byte[] token = new byte[tokenLength];
        in.readBytes(token);

        CoapMessage message;
        // For an empty message the rest of the buffer is discarded and nothing is added to out.
        if (code == 0) {
            in.skipBytes(in.readableBytes());
            return;
        } else if (code < 32) {
            message = new CoapRequestMessage(type, code);
        } else {
            message = new CoapResponseMessage(type, code);
        }
        message.setMessageId(messageId);
        message.setToken(new CoapToken(token));

        // Each option carries its number as a delta from the previous one, so this running sum
        // restores the real numbers.
        int number = 0;
        while (in.isReadable()) {
            int b = in.readUnsignedByte();
            // The 0xFF byte marks the start of the payload, which is the whole rest of the buffer.
            if (b == 0xFF) {
                if (!in.isReadable()) {
                    throw new CorruptedFrameException("payload marker without payload");
                }
                byte[] content = new byte[in.readableBytes()];
                in.readBytes(content);
                message.setContent(content);
                break;
            }
            // For example, byte 0xB3 means delta 11 (Uri-Path when starting from 0) and a 3-byte
            // value. Delta is read before length because any extended bytes follow in that order.
            int delta = readExtended(in, b >> 4);
            int length = readExtended(in, b & 0x0F);
            if (in.readableBytes() < length) {
                throw new CorruptedFrameException("truncated option value");
            }
            number += delta;
            byte[] value = new byte[length];
            in.readBytes(value);
            message.addOption(number, value);
        }
        out.add(message);
    }

    /**
     * Nibbles 0 to 12 are the value itself. Nibble 13 reads one more byte and adds 13 (0x07 gives
     * 20), and 14 reads two more bytes and adds 269. Nibble 15 is only valid as part of the
     * whole-byte payload marker.
     */
    private static int readExtended(ByteBuf in, int nibble) throws CorruptedFrameException {
        if (nibble < 13) {
            return nibble;
        }
        if (nibble == 13) {
            return in.readUnsignedByte() + 13;
        }
        if (nibble == 14) {
            return in.readUnsignedShort() + 269;
        }
        throw new CorruptedFrameException("reserved option nibble 15");
    }
}
