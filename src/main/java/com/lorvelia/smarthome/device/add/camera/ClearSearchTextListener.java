/*
 * Click handler for a clear button on TSearchCameraInfoActivity. It empties the activity's
 * editText, which must already be set when the button is tapped.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.view.View;

class ClearSearchTextListener implements View.OnClickListener {

    final TSearchCameraInfoActivity activity;

    ClearSearchTextListener(TSearchCameraInfoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editText.setText("");
    }
}
