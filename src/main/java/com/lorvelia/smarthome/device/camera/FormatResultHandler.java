/*
 * Turns the result codes posted by FormatStorageTask into toasts: code 1 reports success, code 0
 * failure. Every incoming code is logged first, and any other code produces no toast.
 */
package com.lorvelia.smarthome.device.camera;

import android.os.Handler;
import android.os.Message;

import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;

class FormatResultHandler extends Handler {
    private final TSDStatusActivity activity;

    FormatResultHandler(TSDStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LogUtils.logError("msg" + msg.what);
        // These codes are the sendEmptyMessage values used in FormatStorageTask.
        switch (msg.what) {
            case 0:
                ToastUtil.showToast(activity, "存储卡格式化失败");
                break;
            case 1:
                ToastUtil.showToast(activity, "存储卡格式化成功");
                break;
            default:
                break;
        }
    }
}
