/*
 * Confirm button of the unbind dialog. It dismisses the dialog and sends an unbind request for the
 * activity's device id through a new GatewayRequest, with UnbindGatewayCallback handling the
 * reply.
 */
package com.lorvelia.smarthome.device.edit;

import android.content.DialogInterface;

import com.lorvelia.smarthome.device.gatewayrouter.GatewayRequest;

class UnbindGatewayClickListener implements DialogInterface.OnClickListener {
    final TEditDeviceActivity activity;

    UnbindGatewayClickListener(TEditDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        GatewayRequest request = new GatewayRequest();
        request.unbindGateway(activity.device.getDevid(), new UnbindGatewayCallback(this));
    }
}
