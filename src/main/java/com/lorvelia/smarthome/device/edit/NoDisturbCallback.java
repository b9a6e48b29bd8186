/*
 * Applies the result of a do-not-disturb switch request, holding the requested mode value and the
 * switch state the user chose. When the reply's data is 1, the value goes into the activity's
 * device and into any matching gateway row in local storage, and the switch is set to the chosen
 * state. Otherwise the switch is put back. The switch is changed only through setCheckedNoEvent.
 */
package com.lorvelia.smarthome.device.edit;

import android.widget.CompoundButton;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.device.TGateWay;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class NoDisturbCallback implements ResponseListener<Integer> {
    final TEditDeviceActivity activity;
    /**
     * The mode value sent with the request; it is written to local storage only on success.
     */
    final int noDisturbValue;
    /**
     * The switch state the user picked. Success keeps it, and a reply with data other than 1 sets
     * the opposite state.
     */
    final boolean checked;
    final CompoundButton switchButton;

    NoDisturbCallback(TEditDeviceActivity activity, int noDisturbValue, boolean checked, CompoundButton switchButton) {
        this.activity = activity;
        this.noDisturbValue = noDisturbValue;
        this.checked = checked;
        this.switchButton = switchButton;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        activity.dismissLoadding();
        // The null check keeps a missing data value from being unboxed; null counts as a failure.
        if (response.getData() != null && response.getData() == 1) {
            activity.device.setNoDisturb(noDisturbValue);
            activity.liteOrm.update(activity.device);
            // The gateway row is looked up by the device id. If no such row exists, only the
            // device record is updated.
            TGateWay gw = activity.liteOrm.queryById(activity.device.getDevid(), TGateWay.class);
            if (gw != null) {
                gw.setNoDisturb(noDisturbValue);
                activity.liteOrm.update(gw);
            }
            MainThreadBus.getInstance().post("quicksetsuccess");
            activity.noDisturbing.setCheckedNoEvent(checked);
        } else {
            activity.noDisturbing.setCheckedNoEvent(!checked);
            ToastUtil.showToast(activity.context, "模式切换失败");
        }
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissLoadding();
        // On error the switch reverts from noDisturbValue: 0 gives on, anything else off. It is set
        // without an event, so no second request starts.
        if (noDisturbValue == 0) {
            activity.noDisturbing.setCheckedNoEvent(true);
        } else {
            activity.noDisturbing.setCheckedNoEvent(false);
        }

        if (error.getMessage() != null) {
            ToastUtil.showToast(activity.context, error.getMessage());
        } else {
            ToastUtil.showToast(activity.context, "模式切换失败");
        }
    }

    @Override
    public void onFinish() {

    }
}
