/*
 * Starts loading the device status once the grid has first been laid out. It sets flag, shows
 * loading and requests the status with the device's openid, the session, typeId and serial number,
 * handing the reply to StatusCallback. It then unregisters itself, so only one request is sent.
 */
package com.lorvelia.smarthome.haier.aircondition.model;

import android.view.ViewTreeObserver;

import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.api.HaierDeviceApi;

class StatusLoadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TAirConditionAcitivity activity;

    StatusLoadLayoutListener(TAirConditionAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.flag = true;
        activity.showLoaddingMsg();
        new HaierDeviceApi().getAirConditionStatus(activity.device.getOpenid(), TApplication.getUserAccount().getSession(), activity.typeId, activity.device.getSn(), new StatusCallback(this));

        // Without this removal, every later layout pass would send another status request.
        activity.gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
