package com.lorvelia.media.selectpic.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.b.f;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.c_2;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.e;

public class UniversalImageLoader implements ImageLoader {

    private d_2 imageLoader;
    private c_2 cachedOptions;
    private c_2 plainOptions;

    public UniversalImageLoader(Context context) {
        // The configuration is handed over before the instance is kept and used for loading.
        d_2.a().a(createLoaderConfig(context));
        imageLoader = d_2.a();
        com.nostra13.universalimageloader.b.c.b(false);
        com.nostra13.universalimageloader.b.c.a(false);
        cachedOptions = createCachedOptions();
        plainOptions = createPlainOptions();
    }

    @Override
    public void displayImage(ImageView imageView, String path, int errorRes) {
        // Null or empty path returns early, leaving the view's current image unchanged.
        if (TextUtils.isEmpty(path))
            return;
        imageLoader.a("file://" + path, imageView, plainOptions);
    }

    @Override
    public void displayImageWithKey(ImageView imageView, String path, String key, int errorRes) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The key goes to the listener, which post-processes the loaded bitmap with it.
        imageLoader.a("file://" + path, imageView, plainOptions, new DisplayListener(this, imageView, key));
    }

    /**
     * The two option sets differ only by the extra b(true) call.
     */
    public c_2 createCachedOptions() {
        return new c_2.a().a(true)
                .b(true)
                .a(Bitmap.Config.ARGB_8888)
                .a();
    }

    public c_2 createPlainOptions() {
        return new c_2.a().a(true)
                .a(Bitmap.Config.ARGB_8888)
                .a();
    }

    private e createLoaderConfig(Context context) {
        f.a(context);
        return new e.a(context)
                .a(3)
                .b(4)
                .a(QueueProcessingType.FIFO)
                .a()
                .a(new com.nostra13.universalimageloader.a.b.a.b(2 * 1024 * 1024))
                .c(20 * 1024 * 1024)
                .d(13)
                .e(50 * 1024 * 1024)
                .f(100)
                .a(new com.nostra13.universalimageloader.a.a.b.b())
                .a(new com.nostra13.universalimageloader.core.download.a(context))
                .a(new com.nostra13.universalimageloader.core.a.a(true))
                .a(c_2.t())
                .b()
                .c();
    }

}
