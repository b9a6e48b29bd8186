/*
 * Reads the EXIF orientation tag of an image file and rotates the decoded bitmap by the matching
 * angle.
 */
package com.lorvelia.media.selectpic.imageloader;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Turns a loaded picture upright, following the orientation its camera wrote into the file.
 */
class BitmapProcessor {

    static Bitmap process(String path, Bitmap bitmap) {
        int degree = readPictureDegree(path);
        // A null bitmap, or a file that needs no rotation, is returned as it is; only real
        // rotations create a new bitmap.
        if (degree == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Filtering smooths the rotated pixels. At 90 or 270 degrees width and height swap, so
        // 400x300 becomes 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag defaults to normal. Mirrored and other values fall to the default
            // branch, so only these three plain rotations are ever applied.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file that cannot be read counts as not rotated.
            return 0;
        }
    }
}
