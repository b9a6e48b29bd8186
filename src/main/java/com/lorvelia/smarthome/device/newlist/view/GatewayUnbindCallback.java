/*
 * Handles the reply to the gateway unbind request sent by GatewayUnbindConfirmListener, reaching
 * the fragment through that listener's menuListener. Data equal to 1 means success: a toast is
 * shown, the gateway row is deleted from the fragment's local store, and events refresh the main
 * status and announce the unbind. Null or other data, or any error, shows a failure toast.
 */
package com.lorvelia.smarthome.device.newlist.view;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;

/**
 * 网关解绑请求的处理器
 */
class GatewayUnbindCallback implements ResponseListener<Integer> {
    final GatewayUnbindConfirmListener listener;

    GatewayUnbindCallback(GatewayUnbindConfirmListener $this) {
        this.listener = $this;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> result) {
        // Loading is hidden first so it ends on every reply.
        listener.menuListener.fragment.hideLoading();
        if (result.getData() != null && result.getData().intValue() == 1) {
            ToastUtil.showToast(TApplication.getContext(), "星云盒子解绑成功");
            listener.menuListener.fragment.liteOrm.delete(listener.gateway);
            MainThreadBus.getInstance().post("refresh_main_fragment_status");
            MainThreadBus.getInstance().post("gatewayunbind");
        } else {
            ToastUtil.showToast(TApplication.getContext(), "星云盒子解绑失败");
        }
    }

    @Override
    public void onError(RequestError error) {
        listener.menuListener.fragment.hideLoading();
        ToastUtil.showToast(TApplication.getContext(), "星云盒子解绑失败");
    }

    @Override
    public void onFinish() {

    }
}
