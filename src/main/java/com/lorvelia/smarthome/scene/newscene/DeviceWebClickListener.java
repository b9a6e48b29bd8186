/*
 * On a tap on a device row, opens the scene web page for that device and waits for a result under
 * request code 1. Any action already set for the device goes into the page URL as JSON.
 */
package com.lorvelia.smarthome.scene.newscene;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.scene.build.TAction;
import com.lorvelia.smarthome.web.TSceneWebActivity;

class DeviceWebClickListener implements TAddTaskDeviceItemAdapter.OnItemClickListener {
    final TAddTaskDeviceListActivity activity;

    DeviceWebClickListener(TAddTaskDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, TDevice device) {
        String json = null;
        if (activity.actions != null) {
            for (TAction action : activity.actions) {
                // The loop runs over every action, so when several match, the last one wins. When
                // none match, json stays null and string concatenation puts the text null into the
                // URL.
                json = (action.getDevId() == device.getDevid()) ? new Gson().toJson(action) : json;
            }
        }
        Intent intent = new Intent(activity, TSceneWebActivity.class);
        intent.putExtra("url", device.getUrl() + "&html=1&type=2&data=" + json);

        activity.startActivityForResult(intent, 1);

    }

}
