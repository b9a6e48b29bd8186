/*
 * Save-picture button handler. It saves right away when storage write permission is granted and
 * otherwise asks for the permission first.
 */
package com.lorvelia.smarthome.device.camera.message;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

/*
  保存图片点击事件
 */
class SavePictureClickListener implements View.OnClickListener {

    final TPictureDetailActivity activity;

    SavePictureClickListener(TPictureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Checked on every click, because the user can revoke the permission between taps.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.
                WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            activity.savePicture();
        } else {
            // The answer goes to the activity's permission-result callback with
            // requestStorageCode, so the save must be retried there.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.
                    WRITE_EXTERNAL_STORAGE}, activity.requestStorageCode);
        }

    }

}
