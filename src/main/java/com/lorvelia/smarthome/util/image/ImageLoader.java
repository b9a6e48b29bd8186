/*
 * Loads camera images into an ImageView with Glide. Plain URLs load directly. URLs whose
 * isEncrypted query parameter is 1 go through DecryptBitmapDecoder with the camera's key and are
 * not loaded at all when no key is known. Also picks a camera from a device's camera list by
 * index.
 */
package com.lorvelia.smarthome.util.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvelia.smarthome.device.camera.hk.util.CameraKeyProvider;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * 摄像头图片加载，加密的图片用摄像头的密钥解密后显示
 */
public class ImageLoader {

    static boolean isEncrypted(String uristr) {
        int isEnc = 0;
        try {
            // A missing parameter or a non-numeric value throws and is caught, leaving 0, so only
            // exactly 1 counts: "?isEncrypted=1" is true and "?isEncrypted=true" is false.
            isEnc = Integer.parseInt(Uri.parse(uristr).getQueryParameter("isEncrypted"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEnc == 1;
    }

    public static EZCameraInfo getCameraInfo(EZDeviceInfo deviceInfo, int position) {
        // Returns null for a null device, zero cameras, a missing camera list, or a position at or
        // past the list size.
        return deviceInfo != null && deviceInfo.getCameraNum() > 0 && deviceInfo.getCameraInfoList() != null && deviceInfo.getCameraInfoList().size() > position
                ? deviceInfo.getCameraInfoList().get(position) : null;
    }

    public static void load(Context context, ImageView imageView, String uri, String cameraId) {
        String cameraKey = CameraKeyProvider.getInstance().getKey(cameraId);
        if (!isEncrypted(uri)) {
            Glide.with(context).load(uri)
                    .into(imageView);
        } else {
            if (!TextUtils.isEmpty(cameraKey)) {
                // Decoded as a Bitmap by DecryptBitmapDecoder; RESULT stores the decoded output in
                // the disk cache rather than the encrypted source.
                Glide.with(context).load(uri)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .imageDecoder(new DecryptBitmapDecoder(uri, cameraKey, context))
                        .into(imageView);
            }
        }
    }
}
