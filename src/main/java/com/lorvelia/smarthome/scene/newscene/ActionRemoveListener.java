/*
 * Dialog button handler that drops one device's action from the device-list screen and then
 * refreshes the list.
 */
package com.lorvelia.smarthome.scene.newscene;

import android.content.DialogInterface;

import com.lorvelia.smarthome.net.entity.device.TDevice;

class ActionRemoveListener implements DialogInterface.OnClickListener {
    final TAddTaskDeviceListActivity activity;
    final TDevice device;

    ActionRemoveListener(TAddTaskDeviceListActivity activity, TDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The map is keyed by the device id as a decimal string, so this only matches entries that
        // were stored under that same form.
        activity.actionMap.remove(String.valueOf(device.getDevid()));
        activity.adapter.notifyDataSetChanged();
    }
}
