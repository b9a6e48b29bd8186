package com.lorvelia.smarthome.haier.watercleaner.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.smarthome.R;

/**
 * Draws the water image cropped to level percent of its height and shows the percentage text.
 */
class WaterLevelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TWaterCleanerActivity activity;
    final int level;
    final ImageView waterImage;
    final TextView levelText;

    WaterLevelLayoutListener(TWaterCleanerActivity activity, int level, ImageView waterImage, TextView levelText) {
        this.activity = activity;
        this.level = level;
        this.waterImage = waterImage;
        this.levelText = levelText;
    }

    @Override
    public void onGlobalLayout() {
        Bitmap bitmap = null;
        // Levels above 20 use water_purifier_1. Levels of 20 and below use water_purifier_3.
        if (level > 20) {
            bitmap = BitmapFactory.decodeResource(this.activity.context.getResources(), R.drawable.water_purifier_1);
        } else {
            bitmap = BitmapFactory.decodeResource(this.activity.context.getResources(), R.drawable.water_purifier_3);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Flip the image vertically and crop it to the given percentage of its height
        Matrix matrix = new Matrix();
        matrix.postScale(1, -1);
        // A crop height below 1 px shows no image. Above 100 it
        // runs past the bitmap. Example: height 200 and level 45 keep 90 rows, flipped by the -1 y
        // scale.
        int cropHeight = (int) (height * (level / 100D));
        bitmap = cropHeight > 0 ? Bitmap.createBitmap(bitmap, 0, 0, width, cropHeight, matrix, true) : null;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) waterImage.getLayoutParams();
        params.width = width;
        // The view height matches the cropped bitmap, so the image is not stretched.
        params.height = (int) (height * (level / 100D));
        waterImage.setLayoutParams(params);
        waterImage.setImageBitmap(bitmap);
        levelText.setText(level + "%");
        // Once drawn, the listener goes, or the new layout params would call it again on every pass.
        waterImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
