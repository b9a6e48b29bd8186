package com.lorvelia.smarthome.device.add.camera;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the serial clear button while the serial field is not empty.
 */
class SerialTextWatcher implements TextWatcher {

    final TAddCameraByMac activity;

    SerialTextWatcher(TAddCameraByMac activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button shows only while the field holds text.
        if (TextUtils.isEmpty(s)) {
            activity.serialClear.setVisibility(View.GONE);
        } else {
            activity.serialClear.setVisibility(View.VISIBLE);
        }
    }
}
