package com.lorvelia.shc.ncoap.message;

/**
 * A CoAP response; the code is the raw code byte (class << 5 | detail), e.g. 69 for 2.05 Content.
 */
public class CoapResponseMessage extends CoapMessage {

    public static final int CONTENT = 69;
    public static final int UNAUTHORIZED = 129;

    public CoapResponseMessage(int messageType, int messageCode) {
        super(messageType, messageCode);
    }

    public int getCode() {
        return getMessageCode();
    }
}
