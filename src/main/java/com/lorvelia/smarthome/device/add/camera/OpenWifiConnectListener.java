/*
 * Click handler on TNoVoiceGuideActivity that opens TWifiConnectActivity with the same camera_info
 * extra. The guide screen is not finished, so it stays in the back stack.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.Intent;
import android.view.View;

class OpenWifiConnectListener implements View.OnClickListener {

    final TNoVoiceGuideActivity activity;

    OpenWifiConnectListener(TNoVoiceGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TWifiConnectActivity.class);
        intent.putExtra("camera_info", activity.cameraInfo);
        activity.startActivity(intent);
    }
}
