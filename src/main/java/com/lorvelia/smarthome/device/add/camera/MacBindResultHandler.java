/*
 * Handles the bind result for TAddCameraByMac. what 0 means success and sends message 19 to the
 * activity's mHandler, which continues the flow there; any other value shows a retry dialog.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.os.Handler;

import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.util.common.DialogUtil;

class MacBindResultHandler extends Handler{


    final TAddCameraByMac activity;

    MacBindResultHandler(TAddCameraByMac activity){
        this.activity=activity;
    }


    @Override
    public void handleMessage(android.os.Message msg) {
        CameraManager.CameraCallbackResult result= (CameraManager.CameraCallbackResult)msg.obj;


        if(msg.what==0) {
            //绑定成功
            activity.mHandler.obtainMessage(19).sendToTarget();
        }else{
            // The retry dialog's button only dismisses it, so the activity stays open for another
            // attempt.
            DialogUtil.showKnowDialog(activity,"","设备绑定失败，请重试",new BindFailedDismissListener(this));
        }

    }

}
