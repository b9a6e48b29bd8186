/*
 * Button handler inside the TVoiceGuideActivity popup. It closes the popup and opens
 * TWifiConnectActivity with the camera info; when popWindow is null the tap does nothing.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.Intent;
import android.view.View;

class VoiceGuideWifiListener implements View.OnClickListener {

    final TVoiceGuideActivity activity;

    VoiceGuideWifiListener(TVoiceGuideActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popWindow != null) {
            activity.popWindow.dismiss();
            Intent intent = new Intent(activity, TWifiConnectActivity.class);
            intent.putExtra("camera_info", activity.cameraInfo);
            activity.startActivity(intent);
        }
    }
}
