/*
 * On a layout pass, shows a fill level as a vertically flipped slice of a bitmap resource and
 * writes the level as a percentage. The resource is chosen by whether level exceeds 20. The image
 * view is resized to the slice's height, and the same number labels the text view with a "%"
 * suffix.
 */
package com.lorvelia.smarthome.haier.experiencecenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.smarthome.R;

class WaterLevelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TWaterCleanerActivity activity;
    final int level;
    final ImageView waterImage;
    final TextView levelText;

    WaterLevelLayoutListener(TWaterCleanerActivity waterCleanerActivity, int i, ImageView imageView, TextView textView) {
        activity = waterCleanerActivity;
        level = i;
        waterImage = imageView;
        levelText = textView;
    }

    @Override
    public void onGlobalLayout() {
        Bitmap bitmap;
        // A level of exactly 20 falls into the second resource.
        if (level > 20) {
            bitmap = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.water_purifier_1);
        } else {
            bitmap = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.water_purifier_3);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Flip the image vertically and keep only the part matching the level
        Matrix matrix = new Matrix();
        matrix.postScale(1.0f, -1.0f);
        // The slice height is height * level / 100, truncated. For example, a 400-pixel-tall
        // bitmap at level 35 gives 140 rows taken from the top and then mirrored. A level that
        // yields 0 rows leaves bitmap1 null, because createBitmap rejects a zero height. A level
        // above 100 asks for more rows than the bitmap has, and createBitmap throws.
        Bitmap bitmap1 = (int) ((double) height * ((double) level / 100)) > 0 ? Bitmap.createBitmap(bitmap, 0, 0, width, (int) ((double) height * ((double) level / 100)), matrix, true) : null;
        // The cast requires the image view's direct parent to be a FrameLayout; any other parent's
        // params cause a ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) waterImage.getLayoutParams();
        layoutParams.width = width;
        // With a zero-row slice the view gets height 0 and a null bitmap, so nothing is drawn.
        layoutParams.height = (int) ((double) height * ((double) level / 100));
        waterImage.setLayoutParams(layoutParams);
        waterImage.setImageBitmap(bitmap1);
        levelText.setText(level + "%");
    }
}
