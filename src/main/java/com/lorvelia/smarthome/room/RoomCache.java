package com.lorvelia.smarthome.room;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvelia.smarthome.net.entity.room.TRoom;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's rooms kept on the device, per user id, in the order the user sorted them. The server list
 * is merged in so the local order survives a refresh.
 */
public class RoomCache {

    private static final String PREFS_NAME = "room_cache";
    private static final String KEY_PREFIX = "rooms_";

    private List<TRoom> rooms = new ArrayList<>();

    public void setRooms(List<TRoom> rooms) {
        this.rooms = rooms == null ? new ArrayList<TRoom>() : rooms;
    }

    public void setRoomList(List<TRoom> rooms) {
        setRooms(rooms);
    }

    public List<TRoom> getRooms() {
        return rooms;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String key(String uid) {
        return KEY_PREFIX + (uid == null ? "" : uid);
    }

    /**
     * The cached rooms of uid (an empty list when none were saved); they also become this cache's list.
     */
    public List<TRoom> loadRooms(Context context, String uid) {
        String json = prefs(context).getString(key(uid), null);
        List<TRoom> loaded = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                loaded = new Gson().fromJson(json, new TypeToken<List<TRoom>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        rooms = loaded == null ? new ArrayList<TRoom>() : loaded;
        return rooms;
    }

    public void saveRooms(Context context, String uid) {
        prefs(context).edit().putString(key(uid), new Gson().toJson(rooms)).apply();
    }

    public void saveRoomList(Context context, String uid) {
        saveRooms(context, uid);
    }

    /**
     * Server rooms in the cached order: rooms still on the server keep their place (with the server's
     * name), new server rooms are appended, rooms gone from the server are dropped. The result is saved.
     */
    public List<TRoom> mergeRooms(List<TRoom> serverRooms, Context context, String uid) {
        List<TRoom> cached = loadRooms(context, uid);
        List<TRoom> merged = new ArrayList<>();
        for (TRoom old : cached) {
            TRoom server = findById(serverRooms, old.getRid());
            if (server != null) {
                merged.add(server);
            }
        }
        for (TRoom server : serverRooms) {
            if (findById(merged, server.getRid()) == null) {
                merged.add(server);
            }
        }
        rooms = merged;
        saveRooms(context, uid);
        return merged;
    }

    private static TRoom findById(List<TRoom> list, int rid) {
        if (list != null) {
            for (TRoom room : list) {
                if (room != null && room.getRid() == rid) {
                    return room;
                }
            }
        }
        return null;
    }
}
