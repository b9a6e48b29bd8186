/*
 * Click handler on TSelectAddWayActivity for the wired option. It opens TAddCameraWireActivity
 * with activity.info as camera_info; unlike the voice option, it does not check info for null.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.Intent;
import android.view.View;

class OpenWiredAddListener implements View.OnClickListener {

    final TSelectAddWayActivity activity;

    OpenWiredAddListener(TSelectAddWayActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TAddCameraWireActivity.class);
        intent.putExtra("camera_info", activity.info);
        activity.startActivity(intent);
    }
}
