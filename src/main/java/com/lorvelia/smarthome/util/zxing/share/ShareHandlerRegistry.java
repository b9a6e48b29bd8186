package com.lorvelia.smarthome.util.zxing.share;

/**
 * The QR-code handler registry (HandlerRegistry of this package) under a name that does not clash with
 * the TCP push HandlerRegistry.
 */
public class ShareHandlerRegistry extends HandlerRegistry {
}
