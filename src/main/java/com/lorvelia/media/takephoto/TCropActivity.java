/*
 * Builds its screen in code: a zoomable crop view fills the screen, with a bar of cancel and OK
 * buttons along the bottom. onCreate decodes the incoming picture at reduced size and shows it.
 * Tapping OK writes the view's clipped bitmap as a JPEG into the cache directory and returns it
 * through TakePhotoActivity.resultOf, while cancel returns RESULT_CANCELED. Every tap on either
 * button finishes the activity.
 */
package com.lorvelia.media.takephoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorvelia.media.view.crop.TCropZoomImageView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the picture at "picPath" to a square. Finishes with RESULT_OK and the cropped file in
 * "imagePath" (and "selectedpics").
 */
public class TCropActivity extends Activity implements View.OnClickListener {

    /**
     * Longest side, in pixels, a decoded picture may keep; anything larger is halved until both
     * sides fit.
     */
    private static final int MAX_SIDE = 1280;

    private TCropZoomImageView cropView;
    private Button btnCancel;
    private Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        cropView = new TCropZoomImageView(this);
        root.addView(cropView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(this);
        btnCancel = new Button(this);
        btnCancel.setText("取消");
        btnOk = new Button(this);
        btnOk.setText("确定");
        bar.addView(btnCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(btnOk, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        // A missing extra, or a file that cannot be decoded, ends the screen at once with
        // RESULT_CANCELED.
        Bitmap bitmap = decode(getIntent().getStringExtra("picPath"));
        if (bitmap == null) {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        cropView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        if (v == btnOk) {
            // The timestamp gives each crop its own file name in the cache directory.
            File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            try {
                FileOutputStream out = new FileOutputStream(file);
                // JPEG quality is 90 out of 100. If clipping, compressing or writing throws, the
                // catch below shows a toast and returns RESULT_CANCELED.
                cropView.clip().compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                setResult(RESULT_OK, TakePhotoActivity.resultOf(file.getAbsolutePath()));
            } catch (Exception e) {
                Toast.makeText(this, "裁剪失败", Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
            }
        } else {
            // Any click that is not OK returns RESULT_CANCELED.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the image's dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Power-of-two sampling. Example: for 4000x3000, 4000 is over 1280, 2000 is still over,
        // and at 4 the sides are 1000 and 750, so sample 4 gives about 1000x750. An unreadable
        // file leaves outWidth and outHeight at -1, so the loop stops at 1.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // Returns null when the file cannot be decoded, and onCreate handles that.
        return BitmapFactory.decodeFile(path, options);
    }
}
