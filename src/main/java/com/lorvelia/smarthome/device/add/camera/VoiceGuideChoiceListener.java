/*
 * Click handler on TSelectAddWayActivity that picks the wireless guide by the camera's voice flag.
 * voice 1 opens TVoiceGuideActivity and any other value opens TNoVoiceGuideActivity, both with the
 * same camera_info.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.Intent;
import android.view.View;

class VoiceGuideChoiceListener implements View.OnClickListener {

    final TSelectAddWayActivity activity;

    VoiceGuideChoiceListener(TSelectAddWayActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // With no camera info the tap is ignored and no screen opens.
        if (activity.info != null) {
            if (activity.info.getVoice() == 1) {
                Intent intent = new Intent(activity, TVoiceGuideActivity.class);
                intent.putExtra("camera_info", activity.info);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, TNoVoiceGuideActivity.class);
                intent.putExtra("camera_info", activity.info);
                activity.startActivity(intent);
            }
        }
    }
}
