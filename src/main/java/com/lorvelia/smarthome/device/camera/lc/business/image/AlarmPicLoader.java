/*
 * Fetches an image over HTTP on a shared pool of two worker threads, decodes it and posts the
 * result to the given Handler. Both public entry points take the same path, so thumbnail and full
 * picture differ only by the URL the caller passes. Replies come back in completion order, not
 * request order, so callers tell them apart by the message's what value.
 */
package com.lorvelia.smarthome.device.camera.lc.business.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads Lechange alarm pictures on a worker thread. The handler gets what = url.hashCode()
 * and obj = a BitmapDrawable, or null when the picture could not be loaded.
 */
public class AlarmPicLoader {
    /**
     * Shared by every load; loads beyond two wait in the pool's queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static void loadThumbnail(String url, String deviceId, Handler handler) {
        load(url, deviceId, handler);
    }

    public static void loadPicture(String url, String deviceId, Handler handler) {
        load(url, deviceId, handler);
    }

    private static void load(final String url, final String deviceId, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                BitmapDrawable drawable = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // Connect and read each give up after 10 seconds, which ends in a null
                    // drawable.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    InputStream in = conn.getInputStream();
                    // decodeStream returns null for data that is not an image, which also leaves
                    // drawable null.
                    Bitmap bmp = BitmapFactory.decodeStream(in);
                    in.close();
                    if (bmp != null) {
                        drawable = new BitmapDrawable(bmp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // A null url cannot be hashed, so its reply uses what 0.
                handler.obtainMessage(url == null ? 0 : url.hashCode(), drawable).sendToTarget();
            }
        });
    }
}
