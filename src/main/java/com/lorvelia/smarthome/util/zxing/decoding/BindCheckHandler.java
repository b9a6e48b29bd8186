/*
 * Handles the bind-status reply from CameraManager on the main thread. A what of 0 carries a
 * CheckDeviceBindOrNot response, and any other code is treated as an unknown error. An unbound
 * device continues to activity.checkOnline(). A device already bound, or a failed check, shows a
 * dialog whose listener restarts scanning.
 */
package com.lorvelia.smarthome.util.zxing.decoding;

import android.os.Handler;
import android.os.Message;

import com.lechange.opensdk.api.bean.CheckDeviceBindOrNot;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.util.common.DialogUtil;

class BindCheckHandler extends Handler {

    final CaptureActivity activity;

    BindCheckHandler(CaptureActivity activity) {this.activity = activity;}

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        CameraManager.CameraCallbackResult result = (CameraManager.CameraCallbackResult) msg.obj;
        if (msg.what == 0) {
            CheckDeviceBindOrNot.Response response = (CheckDeviceBindOrNot.Response) result.response;
            // The checks run in order: isBind false comes first; when isBind is true, isMine
            // chooses the self-bound text, otherwise the bound-by-other text.
            if (!response.data.isBind) {
                // 前往下一流程
                activity.checkOnline();
            } else if (response.data.isBind && response.data.isMine) {
                DialogUtil.showKnowDialog(activity,
                        "",
                        activity.bindBySelf,
                        new SelfBoundDialogListener(this));
            } else {
                DialogUtil.showKnowDialog(activity,
                        "",
                        activity.bindByOther,
                        new OtherBoundDialogListener(this));
            }
        } else {
            DialogUtil.showKnowDialog(activity,
                    "",
                    "未知错误",
                    new UnknownErrorDialogListener(this));
        }
    }

}
