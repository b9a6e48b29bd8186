/*
 * Handles the server's answer to the gateway bind request started by FindGateSubDevClickListener.
 * On success it builds a local gateway record from the returned device plus the activity's
 * sub-device serial, icon and url. It saves that record, posts refresh events on the main-thread
 * bus, and moves to the quick-config screen with the device. On error it shows the server message
 * or a fallback toast and closes the screen.
 */
package com.lorvelia.smarthome.device.add.common;

import android.content.Intent;
import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.device.TGateWay;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class GatewayBindCallback implements ResponseListener<TDevice> {
    final FindGateSubDevClickListener parent;
    /**
     * Holds the device returned by the server; it is set only in onSuccess.
     */
    private TDevice device;

    GatewayBindCallback(FindGateSubDevClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(ApiResponse<TDevice> response) {
        parent.activity.dismissLoadding();
        Intent intent = new Intent(parent.activity, TQuickConfigActivity.class);
        device = response.getData();
        // The returned device travels to the quick-config screen as the "device" extra.
        intent.putExtra("device", device);
        TGateWay gateWay = new TGateWay();
        gateWay.setDevid(device.getDevid());
        gateWay.setOnline(device.getOnline());
        gateWay.setSn(parent.activity.subDevice.getSn());
        gateWay.setDevname(device.getDevname());
        gateWay.setCover(parent.activity.subDevice.getIcon());
        gateWay.setRoomid(device.getRoomid());
        gateWay.setRoomName(device.getRoomName());
        gateWay.setUrl(parent.activity.subDevice.getUrl());
        gateWay.setStatus(device.getStatus());
        // The record is saved before the events are posted, so any listener that reloads from the
        // local store on these events already finds the gateway.
        TApplication.liteOrm.save(gateWay);
        MainThreadBus.getInstance().post("refresh_main_fragment_status");
        MainThreadBus.getInstance().post("gatewaybind");
        parent.activity.startActivity(intent);
        parent.activity.finish();

    }

    @Override
    public void onError(RequestError error) {
        parent.activity.dismissLoadding();
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(parent.activity.context, error.getMessage());
        } else {
            ToastUtil.showToast(parent.activity.context, "绑定失败");
        }
        parent.activity.finish();
    }

    @Override
    public void onFinish() {
        // The dialog is also dismissed here, so it closes whichever of the success or error paths
        // ran.
        parent.activity.dismissLoadding();
    }
}
