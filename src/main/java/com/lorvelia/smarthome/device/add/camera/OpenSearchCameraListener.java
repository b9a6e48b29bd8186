package com.lorvelia.smarthome.device.add.camera;

import android.content.Intent;
import android.view.View;

/**
 * Opens {@link TSearchCameraInfoActivity} with the pending sn as an extra
 * and finishes the help activity.
 */
class OpenSearchCameraListener implements View.OnClickListener {

    final TAddCameraHelpActivity helpActivity;

    OpenSearchCameraListener(TAddCameraHelpActivity helpActivity) {
        this.helpActivity = helpActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(helpActivity, TSearchCameraInfoActivity.class);
        // The sn travels under the key "device_sn", so the search activity must read that same
        // key.
        intent.putExtra("device_sn", helpActivity.sn);
        helpActivity.startActivity(intent);
        // Finishing after the start takes the help screen off the back stack.
        helpActivity.finish();
    }
}
