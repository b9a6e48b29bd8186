/*
 * Main-thread handler that turns message codes into dialogs or gateway actions for the add-by-MAC
 * activity.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.os.Handler;
import android.os.Message;

import com.lorvelia.smarthome.util.common.DialogUtil;

class MessageHandler extends Handler
{

    final TAddCameraByMac activity;
    MessageHandler(TAddCameraByMac tAddCameraByMac) {
        activity = tAddCameraByMac;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what)
        {
            // Any what other than 17 or 19 lands here and shows the bind-failure dialog.
            default:
                DialogUtil.showKnowDialog(activity, "", "绑定设备失败", new BindFailDismissListener( this));
                break;
            case 19:
                // A null cameraInfo makes message 19 do nothing.
                if (activity.cameraInfo != null) {
                    activity.addToGateWay(activity.cameraInfo.getSn(), activity.cameraInfo.getCatName(), activity.cameraInfo.getSerial());
                    break;
                }
                break;
            case 17:
                // Offers to add the discovered device directly; BindConfirmListener starts binding
                // and DirectAddCancelListener just closes the dialog.
                DialogUtil.showOptionDialog(activity, "", "发现可直接添加设备:" + activity.cameraInfo.getCatName() + ",是否直接添加？", "取消", "直接添加", new BindConfirmListener(this), new DirectAddCancelListener(this));
                break;
        }
    }
}
