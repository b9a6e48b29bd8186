/*
 * Contract for push handlers: HandlerRegistry maps each message type to one instance.
 */
package com.lorvelia.smarthome.util.event.eventhandler;

import com.lorvelia.smarthome.net.entity.connect.TCoapRequest;

public interface CoapRequestHandler {
    void handle(TCoapRequest pushmsg);
}
