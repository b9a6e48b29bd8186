/*
 * Handles the access-token reply for TBindCameraActivity. On a zero result code it installs the
 * token in one of two camera SDKs, chosen by the camera's devType, and then moves the activity to
 * its next binding step. On a nonzero code or a request error it shows the message and closes the
 * activity. The activity must already hold myCameraInfo, and its info field decides which
 * follow-up step runs.
 */
package com.lorvelia.smarthome.device.add.camera;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.net.entity.camera.TokenInfo;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.videogo.openapi.EZOpenSDK;

class BindCameraTokenListener implements ResponseListener<TokenInfo> {

    final TBindCameraActivity activity;

    BindCameraTokenListener(TBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<TokenInfo> response) {

        // A null payload is ignored entirely: no toast, no status change, and the activity stays
        // open.
        if (response.getData() != null) {

            if (response.getData().getCode() == 0) {
                // devType 5 sends the token to EZOpenSDK and runs activity.init() again before
                // choosing status 102 (no info) or 100 (info present). Every other type sends the
                // token to CameraManager.
                if (activity.myCameraInfo.getDevType() == 5) {
                    EZOpenSDK.getInstance().setAccessToken(response.getData().getAccessToken());
                    activity.init();
                    if (activity.info == null) {
                        activity.changeStatuss(102);
                    } else {
                        activity.changeStatuss(100);
                    }
                } else {
                    CameraManager.getInstance().setAccessToken(response.getData().getAccessToken());

                    if (activity.info != null) {
                        activity.checkOnBindandremind();
                    } else {
                        // mConfigStatus is set before checkOnBindandline is called, so it is
                        // already wired when that method runs.
                        activity.mConfigStatus = TBindCameraActivity.ConfigStatus.wired;
                        activity.checkOnBindandline();
                    }
                }
            } else {
                ToastUtil.showToast(activity, response.getData().getMsg());
                activity.finish();
            }
        }
    }

    @Override
    public void onFinish() {
    }

    /**
     * Any request failure ends the flow: the error text is shown as a toast and the activity
     * finishes.
     */
    @Override
    public void onError(RequestError error) {
        ToastUtil.showToast(activity, error.getMessage());
        activity.finish();
    }
}
