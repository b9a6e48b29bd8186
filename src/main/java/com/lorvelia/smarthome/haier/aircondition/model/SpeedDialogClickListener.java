/*
 * Sends a wind-speed command for the dialog item the user picks. It builds a single "windSpeed"
 * status from speedInstruct at that position, shows loading and sets flag, then sends the command
 * with a SpeedChangeCallback carrying the position.
 */
package com.lorvelia.smarthome.haier.aircondition.model;

import android.content.DialogInterface;

import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.api.HaierDeviceApi;
import com.lorvelia.smarthome.net.entity.haier.TDeviceStatus;
import com.lorvelia.smarthome.util.common.LogUtils;

class SpeedDialogClickListener implements DialogInterface.OnClickListener {

    final TAirConditionAcitivity activity;

    SpeedDialogClickListener(TAirConditionAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.newStatus = new TDeviceStatus("windSpeed", activity.speedInstruct[which]);
        // Writes the built status to the error-level log before sending.
        LogUtils.logError(activity.newStatus.toString());
        // Emptying the shared list first keeps earlier statuses out of this request.
        activity.tDeviceStatusList.clear();
        activity.tDeviceStatusList.add(activity.newStatus);
        activity.showLoaddingMsg();
        activity.flag = true;
        new HaierDeviceApi().operateDevice(activity.device.getOpenid(), TApplication.getUserAccount().getSession(), activity.typeId, activity.tDeviceStatusList, null, new SpeedChangeCallback(this, which));
    }
}
