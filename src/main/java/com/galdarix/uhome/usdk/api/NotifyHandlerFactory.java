/*
 * Maps each notification name pushed by the server to two things: the singleton handler that
 * processes it and the message class its payload is parsed into. The constructor fills both maps
 * once, and afterwards they are only read. A name that was never registered gives null from both
 * lookups.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.uhome.base.service.protocol.core.BaseMessage;
import com.galdarix.uhome.base.service.protocol.core.NotifyHandler;
import com.galdarix.uhome.base.service.protocol.message.notify.DeviceAuthNotify;
import com.galdarix.uhome.base.service.protocol.message.notify.DeviceStatusNotify;
import com.galdarix.uhome.base.service.protocol.message.notify.ServerExceptionNotify;
import com.galdarix.uhome.base.service.protocol.message.notify.ServerTokenNotify;
import com.galdarix.uhome.core.service.protocol.model.notify.CloudStateNotify;
import com.galdarix.uhome.core.service.protocol.model.notify.DeviceAlarmNotify;
import com.galdarix.uhome.core.service.protocol.model.notify.DeviceAttrNotify;
import com.galdarix.uhome.core.service.protocol.model.notify.DeviceTokenNotify;
import com.galdarix.uhome.core.service.protocol.model.notify.DevicesChangeNotify;

import java.util.HashMap;
import java.util.Map;

/**
 * Names the handler and message type of each notification the SDK server pushes.
 */
class NotifyHandlerFactory implements NotifyHandler.Factory {
    /**
     * Keyed by notification name. Only register writes to this map and to types, and it writes
     * both together, so the two maps always hold the same names.
     */
    private final Map<String, NotifyHandler> handlers = new HashMap<>();
    private final Map<String, Class<? extends BaseMessage>> types = new HashMap<>();

    NotifyHandlerFactory() {
        // A later register call with the same name would replace both earlier entries, so every
        // name must stay unique.
        register("device_status_notify", DeviceStatusHandler.getInstance(), DeviceStatusNotify.class);
        register("device_auth_notify", DeviceAuthHandler.getInstance(), DeviceAuthNotify.class);
        register("server_exception_notify", ServerExceptionHandler.getInstance(), ServerExceptionNotify.class);
        register("server_token_notify", ServerTokenHandler.getInstance(), ServerTokenNotify.class);
        register("device_alarm_notify", AlarmHandler.getInstance(), DeviceAlarmNotify.class);
        register("device_attr_notify", AttributeHandler.getInstance(), DeviceAttrNotify.class);
        register("cloud_state_notify", CloudStateHandler.getInstance(), CloudStateNotify.class);
        register("device_token_notify", TokenHandler.getInstance(), DeviceTokenNotify.class);
        register("devices_change_notify", DeviceChangeHandler.getInstance(), DevicesChangeNotify.class);
    }

    private void register(String name, NotifyHandler handler, Class<? extends BaseMessage> type) {
        handlers.put(name, handler);
        types.put(name, type);
    }

    @Override
    public NotifyHandler getHandler(String name) {
        // Null for a name not registered in the constructor; callers must handle that.
        return handlers.get(name);
    }

    @Override
    public Class<? extends BaseMessage> getMessageType(String name) {
        // Same key as getHandler, so a name either has both a handler and a type or neither.
        return types.get(name);
    }
}
