package com.lorvelia.media.selectpic.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class UniversalImageLoader implements ImageLoader {

    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private DisplayImageOptions cachedOptions;
    private DisplayImageOptions plainOptions;

    public UniversalImageLoader(Context context) {
        // init configures the shared singleton, so every instance of this class uses one
        // underlying loader.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(createLoaderConfig(context));
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // Turns off the library's logging globally once init has run.
        L.writeDebugLogs(false);
        L.writeLogs(false);
        cachedOptions = createCachedOptions();
        plainOptions = createPlainOptions();
    }

    @Override
    public void displayImage(ImageView imageView, String path, int errorRes) {
        if (TextUtils.isEmpty(path))
            return;
        imageLoader.displayImage("file://" + path, imageView, plainOptions);
    }

    @Override
    public void displayImageWithKey(ImageView imageView, String path, String key, int errorRes) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The listener receives the key rather than the path and redraws the view with the
        // processed bitmap when loading completes.
        imageLoader.displayImage("file://" + path, imageView, plainOptions, new DisplayListener(this, imageView, key));
    }

    /**
     * The two option sets differ only by the extra cacheOnDisk(true) call.
     */
    public DisplayImageOptions createCachedOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    public DisplayImageOptions createPlainOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    private ImageLoaderConfiguration createLoaderConfig(Context context) {
        StorageUtils.getCacheDirectory(context);
        // Three loader threads take tasks first in, first out; the LRU memory cache holds 2 * 1024
        // * 1024 = 2,097,152 bytes, and the disk cache is capped at 50 * 1024 * 1024 = 52,428,800
        // bytes and 100 files, each named from the URI's hash code.
        return new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(4)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(20 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator())
                .imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context))
                .imageDecoder(new com.nostra13.universalimageloader.core.decode.BaseImageDecoder(true))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs()
                .build();
    }

}
