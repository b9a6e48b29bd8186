/*
 * Click handler that empties the activity's etCode input field, so the user can type a new code.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.view.View;

class ClearCodeListener implements View.OnClickListener
{

    final TAddCameraByMac activity;

    ClearCodeListener(TAddCameraByMac tAddCameraByMac)
    {
        activity = tAddCameraByMac;
    }

    @Override
    public void onClick(View v)
    {
        activity.etCode.setText("");
    }
}
