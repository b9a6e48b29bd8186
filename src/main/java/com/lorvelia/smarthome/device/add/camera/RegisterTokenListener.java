/*
 * Handles the token reply after camera account registration on TCameraRegisterActivity. A zero
 * code installs the access token in EZOpenSDK for devType 5, or in CameraManager otherwise, then
 * shows success and finishes. A missing payload, a nonzero code or a request error hides the
 * loading indicator and shows a failure toast, and the activity stays open.
 */
package com.lorvelia.smarthome.device.add.camera;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.net.entity.camera.TokenInfo;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.videogo.openapi.EZOpenSDK;

class RegisterTokenListener implements ResponseListener<TokenInfo> {

    final TCameraRegisterActivity activity;

    RegisterTokenListener(TCameraRegisterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<TokenInfo> response) {

        // A null payload and a nonzero code are handled alike, and the server's message is not
        // shown in either case.
        if (response.getData() != null && response.getData().getCode() == 0) {
            activity.dismissLoadding();
            if (activity.cameraInfo.getDevType() == 5) {
                EZOpenSDK.getInstance().setAccessToken(response.getData().getAccessToken());
            } else {
                CameraManager.getInstance().setAccessToken(response.getData().getAccessToken());
            }
            ToastUtil.showToast(activity.context, "注册成功");
            activity.finish();
        } else {
            activity.dismissLoadding();
            ToastUtil.showToast(activity.context, "注册失败");
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(RequestError error) {
        activity.dismissLoadding();
        // Only a null message falls back to the fixed text; an empty message is shown as is.
        if (error.getMessage() == null) {
            ToastUtil.showToast(activity.context, "注册失败");
        } else
            ToastUtil.showToast(activity.context, error.getMessage());

    }
}
