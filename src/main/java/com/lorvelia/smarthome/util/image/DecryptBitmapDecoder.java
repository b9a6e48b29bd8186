/*
 * Glide decoder that reads a camera image stream fully into memory and turns it into a Bitmap.
 * When the URL is marked encrypted, it first decrypts the bytes with the camera key through the
 * video SDK. ImageLoader.load creates it for encrypted URLs, and getId returns the URL for Glide.
 * It returns null when the stream is empty, decryption yields nothing or decoding fails.
 */
package com.lorvelia.smarthome.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.lorvelia.smarthome.device.camera.hk.util.CameraKeyProvider;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.videogo.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @ClassName: DecryptBitmapDecoder
 * @Description: 处理流的解码过程
 */
final class DecryptBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
    final String url;
    final String cameraKey;
    final Context context;

    DecryptBitmapDecoder(String url, String cameraKey, Context context) {
        this.url = url;
        this.cameraKey = cameraKey;
        this.context = context;
    }

    @Override
    public Resource<Bitmap> decode(InputStream source, int width, int height) {
        BitmapResource res = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap bmp = null;
        // Reads in 4 KB chunks until read returns -1; an IOException stops the loop and keeps
        // whatever bytes were already buffered.
        byte[] buffer = new byte[4096];
        int len = 0;
        byte[] data;
        try {
            while (-1 != (len = source.read(buffer))) {
                baos.write(buffer, 0, len);
                baos.flush();
                baos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        data = baos.toByteArray();
        if (null != data && data.length > 0) {
            // The URL flag is checked again here, so an unencrypted URL is decoded directly even
            // with this decoder.
            if (!ImageLoader.isEncrypted(url)) {
                bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
            } else {
                byte[] bmpData = UserUtils.getVideoSdk().decryptData(baos.toByteArray(), cameraKey);
                if (null != bmpData && bmpData.length > 0) {
                    bmp = BitmapFactory.decodeByteArray(bmpData, 0, bmpData.length);
                } else
                    LogUtil.e("EZUTils", "verifyCodeError！");
            }
        } else {
            LogUtil.d("EZUTils", "图片加载错误！");
        }
        if (null != bmp) {
            // The bitmap is wrapped with the shared pool from CameraKeyProvider, so Glide recycles
            // it into that pool.
            res = new BitmapResource(bmp, CameraKeyProvider.getInstance().getBitmapPool(context));
        }
        return res;
    }

    @Override
    public String getId() {
        return url;
    }
}
