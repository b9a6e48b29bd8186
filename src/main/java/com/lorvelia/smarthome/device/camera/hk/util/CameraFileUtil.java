package com.lorvelia.smarthome.device.camera.hk.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.videogo.exception.ErrorCode;
import com.videogo.exception.InnerException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files of captures and recordings: dir/serial/cameraNo/yyyyMMddHHmmssSSS (the caller adds the
 * extension).
 */
public class CameraFileUtil {

    public static String buildFilePath(String dir, String cameraNo, String serial) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        return dir + File.separator + serial + File.separator + cameraNo + File.separator + time;
    }

    /** Saves bmp as JPEG at path and adds it to the gallery. */
    public static void saveBitmap(Context context, String path, String description, Bitmap bmp) throws InnerException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new InnerException("cannot create " + parent, ErrorCode.ERROR_INNER_FILE);
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new InnerException(e.getMessage(), ErrorCode.ERROR_INNER_FILE);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
