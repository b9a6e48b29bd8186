/*
 * Handles the reply to the gateway unbind started by UnbindGatewayClickListener, and reaches the
 * edit-device activity through that listener. Data 1 deletes the gateway row from local storage if
 * one exists, posts refresh_all and gatewayunbind, sets RESULT_OK and finishes. Anything else,
 * including null data or an error, shows a failure toast and leaves the activity open.
 */
package com.lorvelia.smarthome.device.edit;

import android.app.Activity;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.device.TGateWay;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class UnbindGatewayCallback implements ResponseListener<Integer> {
    final UnbindGatewayClickListener parent;

    UnbindGatewayCallback(UnbindGatewayClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        if (response.getData() != null && response.getData() == 1) {
            ToastUtil.showToast(parent.activity, "示例盒子解绑成功");
            TGateWay gw = parent.activity.liteOrm.queryById(parent.activity.device.getDevid(), TGateWay.class);
            // When no gateway row is found, the delete is skipped, but the events, the result and
            // finish still follow.
            if (gw != null) {
                parent.activity.liteOrm.delete(gw);
            }

            MainThreadBus.getInstance().post("refresh_all");
            MainThreadBus.getInstance().post("gatewayunbind");
            parent.activity.setResult(Activity.RESULT_OK);
            parent.activity.finish();
        } else {
            ToastUtil.showToast(parent.activity, "示例盒子解绑失败");
        }
    }

    @Override
    public void onError(RequestError error) {
        ToastUtil.showToast(parent.activity, "示例盒子解绑失败");
    }

    @Override
    public void onFinish() {

    }
}
