package com.lorvelia.smarthome.device.add.camera;

import android.os.Handler;
import android.os.Message;

import com.lechange.opensdk.api.bean.DeviceOnline;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.util.common.ToastUtil;

/**
 * Handles online-check results while the camera is offline.
 *
 * <ul>
 *   <li>{@code -1000}: waits 2 s and polls again while {@code activity.time}
 *       lasts.</li>
 *   <li>{@code 0} with the device online: marks it online and moves on to
 *       binding.</li>
 *   <li>{@code 0} with the device offline: outside wired mode, waits 2 s and
 *       polls again while {@code activity.time} lasts, else resets it to 2.</li>
 *   <li>Anything else: shows the failure toasts.</li>
 * </ul>
 */
class OfflineCheckHandler extends Handler {

    final TBindCameraActivity activity;

    OfflineCheckHandler(TBindCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the camera is online, late results are ignored, so no second bind or poll starts.
        if (!activity.isOffline) {
            return;
        }
        // The result is read only in case 0 and in the default branch.
        CameraManager.CameraCallbackResult result = (CameraManager.CameraCallbackResult) msg.obj;
        switch (msg.what) {
            case -1000:
                // The time field is the poll budget, and each retry spends one. For example, time
                // 3 gives at most three more polls, spaced 2 s apart.
                if (activity.time > 0) {
                    try {
                        // The sleep blocks the thread of this handler's looper for the full 2 s.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    activity.time--;
                    // Message 16 makes mHandler call checkOnline, which feeds the next result back
                    // here.
                    activity.mHandler.obtainMessage(16).sendToTarget();
                }
                break;

            case 0:
                DeviceOnline.Response onlineResp = (DeviceOnline.Response) result.response;
                // Online is the string "1". The data and onLine fields must be non-null.
                if (onlineResp.data.onLine.equals("1")) {
                    // Only query mode stops configuration; other modes go straight on to binding.
                    switch (activity.mConfigStatus) {
                        case query:
                            activity.stopConfig();
                            break;
                    }
                    // Cleared before message 17, so results still queued are ignored by the guard
                    // above.
                    activity.isOffline = false;
                    activity.mHandler.obtainMessage(17).sendToTarget();
                } else {
                    // In wired mode an offline answer ends polling and leaves time unchanged.
                    if (activity.mConfigStatus == TBindCameraActivity.ConfigStatus.wired) {
                        return;
                    }
                    if (activity.time > 0) {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        activity.time--;
                        activity.mHandler.obtainMessage(16).sendToTarget();
                    } else {
                        // With the budget spent, time resets to 2 and no poll is scheduled, so a
                        // later round gets two more tries.
                        activity.time = 2;
                    }
                }
                break;

            default:
                // Modes other than query and wired get no mode toast, only the result message
                // below.
                switch (activity.mConfigStatus) {
                    case query:
                        ToastUtil.showToast(activity, "轮询失败");
                        activity.stopConfig();
                        break;
                    case wired:
                        ToastUtil.showToast(activity, "有线配对失败");
                        break;
                }
                // Always shown, after any mode toast.
                ToastUtil.showToast(activity, result.message);
                break;
        }
    }
}
