package com.lorvelia.smarthome.device.add.camera;

import android.content.Intent;
import android.view.View;

/**
 * Starts {@link TBindCameraActivity} with the camera info when
 * {@code getVoice()} is 1; does nothing otherwise.
 */
class WiredBindClickListener implements View.OnClickListener {

    final TAddCameraWireActivity wireActivity;

    WiredBindClickListener(TAddCameraWireActivity wireActivity) {
        this.wireActivity = wireActivity;
    }

    @Override
    public void onClick(View view) {
        // Any other voice value makes the click do nothing; info must be non-null here.
        if (wireActivity.info.getVoice() == 1) {
            Intent intent = new Intent(wireActivity, TBindCameraActivity.class);
            // The key "camera_info" must match the one the bind activity reads, and the info must
            // be storable as an Intent extra.
            intent.putExtra("camera_info", wireActivity.info);
            wireActivity.startActivity(intent);
        }
    }
}
