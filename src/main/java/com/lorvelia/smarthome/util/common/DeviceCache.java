/*
 * Looks up a TDevice by imei through the application's LiteOrm. Also keeps a static in-memory list
 * of devices that grows only while caching is on and is emptied when caching is turned off.
 */
package com.lorvelia.smarthome.util.common;

import com.litesuits.orm.LiteOrm;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.TDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备查询与缓存
 */
public class DeviceCache {
    //用于缓存多个设备
    private static List<TDevice> devices = new ArrayList();

    /**
     * Starts false, so addDevice ignores every device until setCacheEnabled(true) is called.
     */
    private static boolean cacheEnabled;

    //查询某个设备时需要注意的是同时传入isOwnerDevice区别是公有或私有
    public static TDevice findDevice(String imei, boolean isOwnerDevice) {
        if (isOwnerDevice) {
            TApplication.change2OwnDb();
        } else {
            TApplication.change2ShareDb();
        }
        LiteOrm sqlHelper = TApplication.getLiteOrm();
        TDevice mDevice;
        TApplication.change2ShareDb();
        mDevice = sqlHelper.queryById(imei, TDevice.class);
        return mDevice;
    }

    /**
     * 开启或关闭设备缓存，关闭时清空已缓存的设备
     */
    public static void setCacheEnabled(boolean cacheEnabled) {
        DeviceCache.cacheEnabled = cacheEnabled;
        if (!cacheEnabled) {
            devices.clear();
        }
    }

    /**
     * 缓存开启时添加设备
     */
    public static void addDevice(TDevice device) {
        //let`s cache it
        if (device != null&&cacheEnabled) {
            devices.add(device);
        }
    }

    public static List<TDevice> getDevices() {

        // Returns the live static list itself, so changes a caller makes alter the cache, and a
        // later disable clears the list the caller holds.
        return devices;
    }
}
