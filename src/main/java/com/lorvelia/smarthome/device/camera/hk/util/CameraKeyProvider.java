package com.lorvelia.smarthome.device.camera.hk.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the verification code (stream/picture key) of each Ezviz camera by serial, as entered
 * when the camera was added or read from the device record.
 */
public class CameraKeyProvider {
    private static CameraKeyProvider instance;
    private final Map<String, String> keys = new HashMap<String, String>();

    public static synchronized CameraKeyProvider getInstance() {
        if (instance == null) {
            instance = new CameraKeyProvider();
        }
        return instance;
    }

    public synchronized String getKey(String serial) {
        return keys.get(serial);
    }

    /** A null key forgets the serial's key. */
    public synchronized void setKey(String serial, String key) {
        if (key == null) {
            keys.remove(serial);
        } else {
            keys.put(serial, key);
        }
    }

    public void saveVerifyCode(String serial, String verifyCode) {
        setKey(serial, verifyCode);
    }

    public String getVerifyCode(String serial) {
        return getKey(serial);
    }

    /** Glide's pool, reused for decoded camera pictures. */
    public BitmapPool getBitmapPool(Context context) {
        return Glide.get(context).getBitmapPool();
    }
}
