/*
 * Mutable holder for every part of a CoAP message, used by the codec and the request and response
 * subclasses. The constructor defaults and setters replace a null token, option value or content
 * with an empty one, so the encoder and getters read them without null checks. The option list
 * stays in ascending number order because addOption inserts each option in place.
 */
package com.lorvelia.shc.ncoap.message;

import com.lorvelia.shc.ncoap.CoapToken;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * A CoAP message (RFC 7252): header, token, options (kept sorted by number) and payload.
 */
public abstract class CoapMessage {

    public static final int VERSION = 1;

    public static final int TYPE_CON = 0;
    public static final int TYPE_NON = 1;
    public static final int TYPE_ACK = 2;
    public static final int TYPE_RST = 3;

    public static final int OPTION_URI_HOST = 3;
    public static final int OPTION_URI_PORT = 7;
    public static final int OPTION_URI_PATH = 11;
    public static final int OPTION_CONTENT_FORMAT = 12;
    public static final int OPTION_URI_QUERY = 15;
    public static final int OPTION_PROXY_URI = 35;

    /**
     * Means no ID has been assigned yet; CoapMessageEncoder replaces it with its next counter
     * value when writing.
     */
    public static final int UNDEFINED_MESSAGE_ID = -1;

    static final Charset UTF_8 = Charset.forName("UTF-8");

    private int messageType;
    private int messageCode;
    private int messageId = UNDEFINED_MESSAGE_ID;
    private CoapToken token = new CoapToken(new byte[0]);
    private final List<Option> options = new ArrayList<>();
    private byte[] content = new byte[0];

    protected CoapMessage(int messageType, int messageCode) {
        this.messageType = messageType;
        this.messageCode = messageCode;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public CoapToken getToken() {
        return token;
    }

    public void setToken(CoapToken token) {
        this.token = token == null ? new CoapToken(new byte[0]) : token;
    }

    public void addOption(int number, byte[] value) {
        int i = options.size();
        // Walks back from the end past larger numbers only. With numbers [3, 11, 15], adding 11
        // stops before 15 and gives [3, 11, 11, 15]. Equal numbers keep their arrival order, which
        // matters for ordered repeats such as path segments.
        while (i > 0 && options.get(i - 1).number > number) {
            i--;
        }
        options.add(i, new Option(number, value == null ? new byte[0] : value));
    }

    public void addStringOption(int number, String value) {
        addOption(number, value.getBytes(UTF_8));
    }

    /**
     * Returns the live list that the encoder walks in order; items added to it directly skip the
     * sorted insert.
     */
    public List<Option> getOptions() {
        return options;
    }

    /**
     * Collects every value with this number in list order, decoded as UTF-8, and returns an empty
     * list when there are none.
     */
    public List<String> getStringOptions(int number) {
        List<String> values = new ArrayList<>();
        for (Option option : options) {
            if (option.number == number) {
                values.add(new String(option.value, UTF_8));
            }
        }
        return values;
    }

    public void setContent(byte[] content) {
        this.content = content == null ? new byte[0] : content;
    }

    public void setPayload(byte[] payload) {
        setContent(payload);
    }

    public byte[] getContent() {
        return content;
    }

    public String getContentAsString() {
        return new String(content, UTF_8);
    }

    public String getPayload() {
        return getContentAsString();
    }

    @Override
    public String toString() {
        // Splits the code byte into class (top 3 bits) and detail (low 5 bits), so 69 prints
        // "2.05" and 129 prints "4.01".
        return getClass().getSimpleName() + "[type=" + messageType + ", code=" + (messageCode >> 5) + "."
                + String.format("%02d", messageCode & 0x1F) + ", id=" + messageId + ", token=" + token
                + ", options=" + options + ", payload=" + getContentAsString() + "]";
    }

    public static class Option {
        public final int number;
        public final byte[] value;

        public Option(int number, byte[] value) {
            this.number = number;
            this.value = value;
        }

        @Override
        public String toString() {
            return number + ":" + new String(value, UTF_8);
        }
    }
}
