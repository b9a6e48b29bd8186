/*
 * Sends a mode command for the dialog item the user picks. It builds a single "mode" status from
 * modleInstruct at that position, shows loading and sets flag, then sends the command with a
 * ModeChangeCallback that carries the same position.
 */
package com.lorvelia.smarthome.haier.aircondition.model;

import android.content.DialogInterface;

import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.api.HaierDeviceApi;
import com.lorvelia.smarthome.net.entity.haier.TDeviceStatus;

class ModeDialogClickListener implements DialogInterface.OnClickListener {

    final TAirConditionAcitivity activity;

    ModeDialogClickListener(TAirConditionAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.newStatus = new TDeviceStatus("mode", activity.modleInstruct[which]);
        // The shared list is cleared first so the request carries only this status and none left
        // from earlier commands.
        activity.tDeviceStatusList.clear();
        activity.tDeviceStatusList.add(activity.newStatus);
        activity.showLoaddingMsg();
        activity.flag=true;
        new HaierDeviceApi().operateDevice(activity.device.getOpenid(), TApplication.getUserAccount().getSession(), activity.typeId, activity.tDeviceStatusList, null, new ModeChangeCallback(this, which));
    }
}
