/*
 * Turns an image file into a JPEG upload part, scaled toward a requested width and height and
 * turned upright from its EXIF orientation. getContent runs decodeScaled, which reads the bounds
 * first, then uses computeTargetSize for the target box and calculateInSampleSize for a
 * power-of-two sample size. It then runs rotateByExif and compresses the result at quality 80.
 * getFileName swaps the path's extension for .jpg to match the re-encoded bytes. Running out of
 * memory surfaces as an unchecked AuthFailureError.
 */
package com.lorvelia.net.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.lorvelia.net.volley.VolleyConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImagePart extends BasePart {

    /**
     * Requested size in pixels: 0 means this side follows from the other one, or from the image
     * itself when both are 0.
     */
    private int width;
    private int height;

    private String path;

    public ImagePart(String name, String fileName, int desireWidth, int desireHeight) {
        super(name, fileName);
        height = desireHeight;
        width = desireWidth;
        path = fileName;
    }

    @Override
    public String getContentType() {
        return "image/jpeg";
    }

    @Override
    public byte[] getContent() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            Bitmap bitmap = decodeScaled(path, width, height);
            //保持方向
            bitmap = rotateByExif(path, bitmap);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
        } catch (OutOfMemoryError e) {
            throw sneakyThrow(new AuthFailureError(e.getMessage()));
        }
        if (VolleyConfig.debugEnabled) Log.i("osmd", "byte:" + output.toByteArray().length);
        return output.toByteArray();
    }

    @Override
    public String getFileName() {
        String name = path;
        if (TextUtils.isEmpty(name)) return null;
        // Example: "/sdcard/a.png" gives "/sdcard/a.jpg", and "photo" with no dot gives
        // "photo.jpg".
        int dotpos = name.lastIndexOf(".");
        if (dotpos == -1)
            return name + ".jpg";
        else if (dotpos == name.length())
            return name + "jpg";
        return name.substring(0, dotpos) + ".jpg";//全部重写为jpg格式
    }


    /**
     * Gives one side of the output, keeping the source aspect ratio inside the requested box. With
     * a 4000x3000 source, 800x0 yields 800 wide and 600 high, and 800x400 yields 533 wide (800
     * would need 600 high) and 400 high.
     */
    private static int computeTargetSize(int desireSize, int otherDesireSize, int srcSize, int otherSrcSize) {
        if (desireSize == 0 && otherDesireSize == 0)
            desireSize = srcSize;
        else if (desireSize == 0)
            desireSize = (int) ((double) otherDesireSize / otherSrcSize * srcSize);
        else if (otherDesireSize != 0 && desireSize * ((double) otherSrcSize / srcSize) > otherDesireSize)
            desireSize = (int) (otherDesireSize / ((double) otherSrcSize / srcSize));
        return desireSize;
    }

    public static Bitmap decodeScaled(final String path, int desireWidth, int desireHeight) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (desireHeight == 0 && desireWidth == 0) {
            // With no size requested the full image is decoded, using RGB_565 to halve the memory
            // per pixel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeFile(path, options);
        } else {
            // This first pass only fills outWidth and outHeight, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int srcWidth = options.outWidth;
            int srcHeight = options.outHeight;
            int descrw = computeTargetSize(desireWidth, desireHeight, srcWidth, srcHeight);
            int descrh = computeTargetSize(desireHeight, desireWidth, srcHeight, srcWidth);
            if (VolleyConfig.debugEnabled) Log.i("osmd", "descrw:" + descrw + " descrh:" + descrh);
            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateInSampleSize(srcWidth, srcHeight, descrw, descrh);
            bitmap = BitmapFactory.decodeFile(path, options);
            // Sampling shrinks only by powers of two, so the result can still be larger than the
            // target. It is resized exactly, and the larger bitmap is recycled to free its pixels.
            if (bitmap != null && (bitmap.getWidth() > descrw || bitmap.getHeight() > descrh)) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, descrw, descrh, true);
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        if (VolleyConfig.debugEnabled) Log.i("osmd", ":" + bitmap.getWidth() + " :::::" + bitmap.getHeight());
        return bitmap;

    }

    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        // The smaller ratio and the largest power of two not above it keep the sampled bitmap at
        // least as big as the target. Example: 4000x3000 to 533x400 gives ratios of about 7.5, so
        // 4.
        double ratio = Math.min(width / (double) reqWidth, height / (double) reqHeight);
        float inSampleSize = 1;
        while (inSampleSize * 2 <= ratio) {
            inSampleSize *= 2;
        }
        return (int) inSampleSize;
    }

    public static Bitmap rotateByExif(String path, Bitmap bitmap) {
        // An unreadable file, a missing or unparsable tag, or any other orientation value leaves
        // degree at 0.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int ort = Integer.parseInt(exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION));//图片方向
            switch (ort) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);//转动角度
        return bitmap;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
