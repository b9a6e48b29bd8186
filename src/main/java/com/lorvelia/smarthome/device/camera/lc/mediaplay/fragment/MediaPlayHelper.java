/*
 * Builds a timestamped path under external storage for a capture or recording, creating its image
 * or video folder on the way.
 */
package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where captures and recordings of the Lechange player go:
 * external/dir/image|video/name_yyyyMMddHHmmss.jpg|.mp4 (folders are created).
 */
public class MediaPlayHelper {

    public enum DHFilesType {
        DHImage, DHVideo
    }

    public static String createFilePath(String dir, DHFilesType type, String name) {
        boolean image = type == DHFilesType.DHImage;
        File folder = new File(Environment.getExternalStorageDirectory(),
                dir + File.separator + (image ? "image" : "video"));
        if (!folder.exists()) {
            // mkdirs also creates missing parent folders; the path is built and returned whatever
            // the call returns.
            folder.mkdirs();
        }
        // Seconds resolution with Locale.US digits, so two calls with the same dir, type and name
        // within one second give the same path.
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        return new File(folder, name + "_" + time + (image ? ".jpg" : ".mp4")).getPath();
    }
}
