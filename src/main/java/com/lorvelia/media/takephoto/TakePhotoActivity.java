/*
 * Creates an empty MediaStore image entry and hands its URI to the camera app as the output
 * target. When the camera returns, it turns that entry back into a file path. If the camera is
 * cancelled or no path is found, the empty entry is deleted. The URI is kept across recreation
 * through the saved state, and resultOf builds the result Intent that TCropActivity also uses.
 */
package com.lorvelia.media.takephoto;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.lorvelia.media.selectpic.data.TPicFile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes one photo with the camera app. With "shouldCatting" the photo goes through TCropActivity
 * first. Finishes with RESULT_OK, the path in "imagePath" and the picture in "selectedpics".
 */
public class TakePhotoActivity extends Activity {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CROP = 2;

    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the camera request is already running, so only the URI is restored and
        // no second camera is launched.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // No app can handle the capture intent, so the screen ends cancelled.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // If insert returns null, queryPath yields null when the camera returns, so the screen
        // finishes cancelled.
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            // A cancelled camera and an entry with no file path both lead to the cancel branch
            // below.
            String path = resultCode == RESULT_OK ? queryPath(photoUri) : null;
            if (path == null) {
                if (photoUri != null) {
                    // Removes the entry created before launch, so no empty image is left behind in
                    // the media store.
                    getContentResolver().delete(photoUri, null, null);
                }
                setResult(RESULT_CANCELED);
                finish();
            } else if (getIntent().getBooleanExtra("shouldCatting", false)) {
                Intent intent = new Intent(this, TCropActivity.class);
                intent.putExtra("picPath", path);
                startActivityForResult(intent, REQUEST_CROP);
            } else {
                setResult(RESULT_OK, resultOf(path));
                finish();
            }
        } else if (requestCode == REQUEST_CROP) {
            // Passes the crop screen's result code and extras on unchanged.
            setResult(resultCode, data);
            finish();
        }
    }

    private String queryPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        // The DATA column holds the entry's file path.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // No row gives null, and the cursor is closed in finally in every case.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Result extras of one picture: "imagePath" and a one-item "selectedpics" list.
     */
    static Intent resultOf(String path) {
        Intent intent = new Intent();
        intent.putExtra("imagePath", path);
        List<TPicFile> pics = new ArrayList<>();
        pics.add(new TPicFile(path));
        // The cast selects the putExtra(String, Serializable) overload for the list.
        intent.putExtra("selectedpics", (Serializable) pics);
        return intent;
    }
}
