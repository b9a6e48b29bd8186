/*
 * Lazily creates process-wide singletons: its own instance, the room cache, the location client
 * and the user manager. Each is kept in a static field, so the Context passed on the first call is
 * the one the user manager and location client keep from then on. Room changes go through the
 * cache. saveRooms replaces the in-memory list, and syncRooms writes that list out for a uid, so
 * call saveRooms before syncRooms to store a new order.
 */
package com.lorvelia.smarthome.data;

import android.content.Context;

import com.lorvelia.smarthome.net.entity.room.TRoom;

import java.util.List;

import com.lorvelia.smarthome.location.manager.AMapLocationManager;
import com.lorvelia.smarthome.location.manager.LocationManager;
import com.lorvelia.smarthome.room.RoomCache;

public class ServiceHolder {
    private static ServiceHolder instance = null;
    private int counter = 0;
    private static UserManager userManager;
    private static LocationManager locationClient;
    private static RoomCache roomManager;

    public static ServiceHolder getInstance() {
        if (instance == null) {
            instance = new ServiceHolder();
        }
        return instance;
    }

    public static RoomCache getRoomManager() {
        if (roomManager == null) {
            roomManager = new RoomCache();
        }
        return roomManager;
    }

    /** The rooms in the order the user arranged them become the cached list. */
    public void saveRooms(List<TRoom> rooms) {
        getRoomManager().setRooms(rooms);
    }

    /** Stores the cached list for the user. */
    public void syncRooms(Context context, String uid) {
        getRoomManager().saveRooms(context, uid);
    }

    public LocationManager getLocationClient(Context context) {
        if (locationClient == null) {
            // The instance from AMapLocationManager is cached, so later calls never reach it again
            // even with another Context.
            locationClient = AMapLocationManager.getInstance(context);
        }
        return locationClient;
    }

    public UserManager getUserManager(Context context) {
        if (userManager == null) {
            // Creating the manager reads the stored user at once. Later calls return that same
            // instance and ignore their Context argument.
            userManager = new UserManager(context);
        }
        return userManager;
    }
}
