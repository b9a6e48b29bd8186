/*
 * Handles the server's answer to the bound check that MainActivity makes after a gateway scan. A
 * payload of exactly 1 opens TFindGateActivity and passes the event's text as the "mac" extra;
 * errors and completion are ignored.
 */
package com.lorvelia.smarthome.main;

import android.content.Intent;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.device.add.common.TFindGateActivity;
import com.lorvelia.smarthome.util.event.TextHolder;

class GatewayFindCallback implements ResponseListener<Integer> {
    final MainActivity activity;
    final TextHolder event;

    GatewayFindCallback(MainActivity activity, TextHolder event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        // The null test must come first, because comparing a null Integer with 1 unboxes it and
        // throws; any value other than 1, such as 0, opens nothing.
        if (response.getData() != null && response.getData() == 1) {
            Intent intent = new Intent(activity, TFindGateActivity.class);
            intent.putExtra("mac", event.getText());
            activity.startActivity(intent);
        }
    }

    @Override
    public void onError(RequestError error) {

    }

    @Override
    public void onFinish() {

    }
}
