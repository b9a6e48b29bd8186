/*
 * Handles the reply to moving a device into the room held in the select-room activity's room
 * field. Data 1 writes the room id and name locally, to the gateway row for devtype 2 or to the
 * device record otherwise. It then posts refresh events and the updated device on the main-thread
 * bus and finishes. Other data, or an error, shows a toast and leaves the screen open.
 */
package com.lorvelia.smarthome.device.edit;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.device.TGateWay;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class SelectRoomCallback implements ResponseListener<Integer> {
    final TSelectRoomAcitvity activity;

    SelectRoomCallback(TSelectRoomAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        if (response.getData() == 1) {
            int index;
            // For devtype 2 both the gateway row and the in-memory device get the new room, but
            // only the gateway row is written to storage.
            if (activity.subDevice.getDevtype() == 2) {
                TGateWay gw = activity.liteOrm.queryById((activity.device.getDevid()), TGateWay.class);
                gw.setRoomid(activity.room.getRid());
                gw.setRoomName(activity.room.getRoomname());
                activity.device.setRoomid(activity.room.getRid());
                activity.device.setRoomName(activity.room.getRoomname());
                index = activity.liteOrm.update(gw);
            } else {
                activity.device.setRoomid(activity.room.getRid());
                activity.device.setRoomName(activity.room.getRoomname());
                index = activity.liteOrm.update(activity.device);
            }

            // An update count of 1 posts quicksetsuccess and any other count posts the status
            // refresh. "refresh" follows in both cases.
            if (index == 1){
                MainThreadBus.getInstance().post("quicksetsuccess");
            } else {
                MainThreadBus.getInstance().post("refresh_main_fragment_status");
            }
            MainThreadBus.getInstance().post("refresh");
            activity.dismissLoadding();
            ToastUtil.showToast(activity, "保存成功");
            // The device is posted after the room is set on it, so subscribers receive it with its
            // new room id and name.
            MainThreadBus.getInstance().post(activity.device);
            activity.finish();
        }else {
            activity.dismissLoadding();
            ToastUtil.showToast(activity, "保存失败");
        }
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissLoadding();
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(activity, error.getMessage());
        } else {
            ToastUtil.showToast(activity, "保存失败");
        }
    }

    @Override
    public void onFinish() {
        // Skipped while finishing, because the success path has already dismissed the indicator
        // before calling finish.
        if (!activity.isFinishing()) {
            activity.dismissLoadding();
        }
    }
}
