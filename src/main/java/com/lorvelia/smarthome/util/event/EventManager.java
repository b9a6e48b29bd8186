package com.lorvelia.smarthome.util.event;

/**
 * Entry point to the app's event bus (the main-thread Otto bus).
 */
public class EventManager {

    public static MainThreadBus getInstance() {
        return MainThreadBus.getInstance();
    }
}
