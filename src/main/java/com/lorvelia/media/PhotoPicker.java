package com.lorvelia.media;

import android.app.Activity;

/**
 * Entry point for picking images from the gallery or the camera.
 */
public interface PhotoPicker {
    /**
     *
     * @param activity  调用图片资源库的activity
     * @param requestCode 从相册选择时最多可选的图片数
     * @param single  选择单张图片
     */
    public void show(Activity activity ,int requestCode, boolean single);


}
