package com.lorvelia.pushsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Holds the push registration id, kept in preferences once a registration succeeded.
 */
public class PushManager {

    private static final String PREFS = "push_sdk";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static PushManager instance;

    private final SharedPreferences prefs;
    private String channel;

    private PushManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized PushManager getInstance(Context context) {
        if (instance == null) instance = new PushManager(context);
        return instance;
    }

    void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * The id this device is registered under, or "" when it has not registered.
     */
    public String getRegistrationId() {
        return prefs.getString(KEY_REGISTRATION_ID, "");
    }

    /**
     * Gives this install a registration id for the app key, kept across launches.
     */
    String register(String appKey) {
        String id = prefs.getString(KEY_REGISTRATION_ID, "");
        if (id.length() == 0) {
            id = UUID.nameUUIDFromBytes((appKey + UUID.randomUUID()).getBytes()).toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }
}
