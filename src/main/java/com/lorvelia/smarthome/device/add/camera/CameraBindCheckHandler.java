/*
 * Handles the bind-status reply for TAddCameraByMac. An unbound camera triggers findCameraInfo
 * with the serial and code currently typed into etSerial and etCode. A camera already bound to the
 * user or to another account, or a failed query, produces an acknowledgement dialog whose button
 * only closes it.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.os.Handler;

import com.lechange.opensdk.api.bean.CheckDeviceBindOrNot;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.util.common.DialogUtil;

class CameraBindCheckHandler extends Handler{


    final TAddCameraByMac activity;

    CameraBindCheckHandler(TAddCameraByMac activity){
        this.activity=activity;
    }


    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        CameraManager.CameraCallbackResult result= (CameraManager.CameraCallbackResult)msg.obj;

        if(msg.what==0) {
            CheckDeviceBindOrNot.Response response= (CheckDeviceBindOrNot.Response)result.response;
            // The two fields are read when the reply arrives, so any edits made while the query
            // was pending are what gets looked up.
            if(!response.data.isBind) {
                //未绑定，查找设备信息
                activity.findCameraInfo(activity.etSerial.getText().toString(),activity.etCode.getText().toString());
            }else  if (response.data.isBind && response.data.isMine){
                //已经被自己绑定了
                DialogUtil.showKnowDialog(activity,"",activity.bindBySelf,new BindSelfDismissListener(this));
            }else{
                //被他人绑定了
                DialogUtil.showKnowDialog(activity,"",activity.bindByOther,new BindOtherDismissListener(this));
            }
        }else{
            // Any nonzero what, including a failed request, shows the same generic not-found
            // dialog; result.message is not shown.
            DialogUtil.showKnowDialog(activity,"","未知错误,没有查找到设备信息",new UnknownErrorDismissListener(this));
        }


    }


}
