/*
 * Notification of a system event, carrying one event name that must match
 * ConfigConstants.SYSTEM_EVENT_PATTERN. toRequestJson wraps the serialized field under
 * system_event_notify, and toString shows sn and the event.
 */
package com.galdarix.uhome.protocol.request;

import android.text.TextUtils;

import com.galdarix.library.json.Json;
import com.galdarix.library.json.JsonObject;
import com.galdarix.library.json.annotation.JsonField;
import com.galdarix.uhome.sdk.core.protocol.common.BaseRequest;
import com.galdarix.uhome.sdk.core.protocol.common.ConfigConstants;

public class SystemEventNotify extends BaseRequest {

    @JsonField(name = "event")
    private String event;

    @Override
    public String toRequestJson() {
        JsonObject builder = new JsonObject();
        builder.put("system_event_notify", Json.toJson(this));
        return builder.toJsonString();
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {

        // The empty test runs first, so null throws IllegalArgumentException. String.matches
        // requires the whole event text to fit the pattern, not just part of it, and on failure
        // event keeps its previous value.
        if (TextUtils.isEmpty(event) || !event.matches(ConfigConstants.SYSTEM_EVENT_PATTERN)) {
            throw new IllegalArgumentException("invalid event type:" + event);
        }

        this.event = event;
    }

    @Override
    public String toString() {
        return "SystemEventNotify{" +
                "sn=" + getSn() +
                ", event=" + event +
                "}";
    }
}
