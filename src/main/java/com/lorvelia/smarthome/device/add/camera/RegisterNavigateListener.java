/*
 * Dialog button that dismisses the dialog and opens TCameraRegisterActivity, passing the add
 * screen's cameraInfo as the camera_info extra.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dismisses the dialog and opens {@link TCameraRegisterActivity} with the
 * current {@code cameraInfo} as extra.
 */
class RegisterNavigateListener implements DialogInterface.OnClickListener {

    final TAddCameraActivity addCameraActivity;

    RegisterNavigateListener(TAddCameraActivity addCameraActivity) {
        this.addCameraActivity = addCameraActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(addCameraActivity, TCameraRegisterActivity.class);
        // cameraInfo is read at click time, not when the listener is built, so whatever the
        // activity holds at that moment is what gets passed.
        intent.putExtra("camera_info", addCameraActivity.cameraInfo);
        addCameraActivity.startActivity(intent);
    }
}
