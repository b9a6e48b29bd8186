/*
 * Positive-button handler of the gateway unbind dialog from DeviceMenuClickListener; it dismisses
 * the dialog, shows loading, and sends an unbind request for the gateway's devid through
 * GatewayRequest, with GatewayUnbindCallback receiving the reply.
 */
package com.lorvelia.smarthome.device.newlist.view;

import android.content.DialogInterface;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.gatewayrouter.GatewayRequest;
import com.lorvelia.smarthome.net.entity.device.TGateWay;

/**
 * 网关解绑时，确认解绑
 */
class GatewayUnbindConfirmListener implements DialogInterface.OnClickListener {
    final DeviceMenuClickListener menuListener;
    final TGateWay gateway;

    GatewayUnbindConfirmListener(DeviceMenuClickListener $this, TGateWay gateway) {
        this.menuListener = $this;
        this.gateway = gateway;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        // The loading shown here is hidden by GatewayUnbindCallback on both success and error.
        menuListener.fragment.showLoading(menuListener.fragment.getString(R.string.loaddding_message));
        GatewayRequest request = new GatewayRequest();
        request.unbindGateway(gateway.getDevid(), new GatewayUnbindCallback(this));
    }
}
