/*
 * Click handler for a clear button on TCameraBindPhoneActivity. It empties the activity's
 * editText, which must already be set when the button is tapped.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.view.View;

class ClearPhoneTextListener implements View.OnClickListener {

    final TCameraBindPhoneActivity activity;

    ClearPhoneTextListener(TCameraBindPhoneActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editText.setText("");
    }
}
