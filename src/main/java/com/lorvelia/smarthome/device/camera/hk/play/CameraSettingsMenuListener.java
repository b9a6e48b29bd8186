/*
 * Opens the camera settings screen when the toolbar's settings item is tapped. The device info,
 * the device and the current EZ access token are passed as extras.
 */
package com.lorvelia.smarthome.device.camera.hk.play;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.camera.TCameraSettingActivity;
import com.videogo.openapi.EZOpenSDK;

class CameraSettingsMenuListener implements Toolbar.OnMenuItemClickListener
{
    final PlayActivity activity;

    CameraSettingsMenuListener(PlayActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		if(item.getItemId() == R.id.action_camera_settings) {
			Intent intent = new Intent(activity, TCameraSettingActivity.class);
			intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", activity.mDeviceInfo);
			intent.putExtra("device", activity.device);
			intent.putExtra("camera_token", EZOpenSDK.getInstance().getEZAccessToken().getAccessToken());
			// Request code 100 identifies this request when the settings screen returns a result
			// to the activity.
			activity.startActivityForResult(intent, 100);
		}
		
		// Every item counts as handled, including items other than the settings one.
		return true;
	}
	
}
