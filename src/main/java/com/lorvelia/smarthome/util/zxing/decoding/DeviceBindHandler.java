/*
 * Main-thread handler for the direct-add flow that switches on msg.what. Code 17 asks whether to
 * add the camera named by cameraInfo: one listener binds, the other restarts the scan. Code 19
 * passes the camera's sn, category name and serial to addToGateWay. Any other code shows a
 * bind-failure dialog.
 */
package com.lorvelia.smarthome.util.zxing.decoding;

import android.os.Handler;
import android.os.Message;

import com.lorvelia.smarthome.util.common.DialogUtil;

// 处理直接添加设备的确认与绑定结果
class DeviceBindHandler extends Handler {

    final CaptureActivity activity;

    DeviceBindHandler(CaptureActivity activity) {this.activity = activity;}

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 17:
                DialogUtil.showOptionDialog(activity,
                        "",
                        "发现可直接添加设备:" + activity.cameraInfo.getCatName() + ",是否直接添加？",
                        "取消",
                        "直接添加",
                        new BindDeviceClickListener(this),
                        new CancelAddDeviceListener(this));
                break;
            case 19:
                activity.addToGateWay(activity.cameraInfo.getSn(), activity.cameraInfo.getCatName(), activity.cameraInfo.getSerial());
                break;
            default:
                DialogUtil.showKnowDialog(activity,
                        "",
                        "绑定设备失败",
                        new BindFailRetryListener(this));
                break;
        }
    }
}
