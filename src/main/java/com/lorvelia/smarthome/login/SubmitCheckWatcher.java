package com.lorvelia.smarthome.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the form after every edit, so the submit action follows checkData.
 */
class SubmitCheckWatcher implements TextWatcher {
    final TCheckEditActivity activity;

    SubmitCheckWatcher(TCheckEditActivity activity) {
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
        activity.checkMenu();
    }
}
