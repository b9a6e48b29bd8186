/*
 * Marker interface with no methods, implemented by QrCodeShareHandler.
 */
package com.lorvelia.smarthome.util.zxing.share;

public interface QrHandler {

}
