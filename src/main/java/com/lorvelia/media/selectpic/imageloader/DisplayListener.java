/*
 * Image-loading listener that, when a load completes, passes its stored key and the bitmap through
 * BitmapProcessor.process and shows the result in its ImageView; start, failure and cancel events
 * are ignored.
 */
package com.lorvelia.media.selectpic.imageloader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;

class DisplayListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final UniversalImageLoader owner;
    final ImageView image;
    final String path;

    DisplayListener(UniversalImageLoader universalImageLoader, ImageView imageView, String path) {
        owner = universalImageLoader;
        image = imageView;
        this.path = path;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // path holds the key passed to displayImageWithKey, not the file path, so process receives
        // that key.
        image.setImageBitmap(BitmapProcessor.process(path, bitmap));
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
