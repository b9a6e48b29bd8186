/*
 * Receives the bind-check result on the handler's thread and advances TBindCameraActivity. An
 * unbound device moves on to the online check. A device bound by the user or by someone else, or a
 * failed request, ends in bindCameraFailed with a toast. msg.obj must be a
 * CameraManager.CameraCallbackResult, and when what is 0 its response must be a
 * CheckDeviceBindOrNot.Response.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.os.Handler;

import com.lechange.opensdk.api.bean.CheckDeviceBindOrNot;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.util.common.ToastUtil;

class BindCheckHandler extends Handler{


    final TBindCameraActivity activity;

    BindCheckHandler(TBindCameraActivity activity){
        this.activity=activity;
    }


    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        CameraManager.CameraCallbackResult result= (CameraManager.CameraCallbackResult)msg.obj;

        // what 0 marks a successful query; any other value is treated as failure, and
        // result.message is shown.
        if(msg.what==0) {
            CheckDeviceBindOrNot.Response response= (CheckDeviceBindOrNot.Response)result.response;
            if(!response.data.isBind) {
                activity.checkOnline();
                //未绑定，检查是否在线
            }else  if (response.data.isBind && response.data.isMine){
                //已经被自己绑定了
                ToastUtil.showToast(activity,"已经被自己绑定");
                activity.bindCameraFailed();
            }else{
                //被他人绑定了
                ToastUtil.showToast(activity,"已经被他人绑定");
                activity.bindCameraFailed();
            }
        }else{
            ToastUtil.showToast(activity,result.message);
            activity.bindCameraFailed();
        }


    }


}
