/*
 * Decides, when the add-camera control is tapped, whether the user must first register with the
 * camera's third-party platform or can go straight to choosing how to add the camera. Device type
 * 5 is checked against the EZOpenSDK access token and every other type against the CameraManager
 * token. An empty token shows the activity's register dialog. Otherwise TSelectAddWayActivity
 * opens with the same cameraInfo under "camera_info".
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.videogo.openapi.EZOpenSDK;

class AddCameraClickListener implements View.OnClickListener {

    /**
     * Supplies cameraInfo, showRegisterDialog and the context used to start the next activity.
     */
    final TAddCameraActivity activity;

    AddCameraClickListener(TAddCameraActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.cameraInfo.getDevType() == 5) {//萤石
            if (TextUtils.isEmpty(EZOpenSDK.getInstance()
                                                    .getEZAccessToken()
                                                    .getAccessToken()))//未注册
            {
                activity.showRegisterDialog();
            } else //已注册
            {
                Intent intent = new Intent(activity, TSelectAddWayActivity.class);
                intent.putExtra("camera_info", activity.cameraInfo);
                activity.startActivity(intent);
            }
        } else {//乐橙
            if (TextUtils.isEmpty(CameraManager.getInstance()
                                                    .getToken()))//未注册
            {
                activity.showRegisterDialog();
            } else //已注册
            {
                Intent intent = new Intent(activity, TSelectAddWayActivity.class);
                intent.putExtra("camera_info", activity.cameraInfo);
                activity.startActivity(intent);
            }
        }
    }
}
