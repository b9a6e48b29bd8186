package com.lorvelia.media.selectpic.imageloader;

import android.widget.ImageView;

/**
 * 图片加载器的接口，具体的加载方式由实现类提供
 *
 */
public interface ImageLoader {
    /**
     * Paths are plain file paths; implementations may return without loading when empty.
     */
    void displayImage(ImageView imageView, String path, int errorRes);

    /**
     * 显示图片和和Tag
     *
     * @param imageView
     * @param path
     * @param key
     * @param errorRes
     */
    void displayImageWithKey(ImageView imageView, String path, String key, int errorRes);
}
