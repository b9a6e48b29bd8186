/*
 * Toolbar menu listener that opens TCameraSettingActivity for the settings item, passing the
 * activity's device under the "device" extra.
 */
package com.lorvelia.smarthome.device.camera.lc.play;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.camera.TCameraSettingActivity;

class ToolbarSettingsListener implements Toolbar.OnMenuItemClickListener {
    final PlayActivity activity;

    ToolbarSettingsListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_camera_settings) {
            Intent intent = new Intent(activity, TCameraSettingActivity.class);
            intent.putExtra("device", activity.device);
            activity.startActivity(intent);
        }
        // True is returned for every item, so clicks on other menu items are also reported as
        // handled, with no action taken.
        return true;
    }
}
