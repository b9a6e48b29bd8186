/*
 * Two drawable helpers. One tints a drawable with a color state list through DrawableCompat. The
 * other decodes a raw resource into a BitmapDrawable with lower-memory options, using the
 * application context.
 */
package com.lorvelia.smarthome.util.common;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.lorvelia.smarthome.app.TApplication;

import java.io.InputStream;

/**
 * @ClassName: DrawableUtil
 */
public class DrawableUtil {
    /**
     * 给图片着色
     *
     * @param originalDrawable 原先的图片
     * @param colorStateList   着色使用的颜色状态列表
     * @return 着色后的图片
     */
    public static Drawable tintDrawable(Drawable originalDrawable, ColorStateList colorStateList) {
        // wrap may return a different object from the input, so callers must use the returned
        // drawable for the tint to show.
        Drawable wrapDrawable = DrawableCompat.wrap(originalDrawable);
        DrawableCompat.setTintList(wrapDrawable, colorStateList);
        return wrapDrawable;
    }

    public static BitmapDrawable loadBitmapDrawable(int resId){
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 takes 2 bytes per pixel instead of 4 and has no alpha, so transparent areas of
        // the resource do not stay transparent.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        InputStream is = TApplication.getContext().getResources().openRawResource(resId);
        return new BitmapDrawable(TApplication.getContext().getResources(),
                BitmapFactory.decodeStream(is, null, opts));
    }
}
