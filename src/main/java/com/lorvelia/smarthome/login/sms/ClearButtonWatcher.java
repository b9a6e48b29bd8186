package com.lorvelia.smarthome.login.sms;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the clear icon while its field holds text.
 */
class ClearButtonWatcher implements TextWatcher {
    final ClearButtonBinder binder;
    final ImageView image;

    ClearButtonWatcher(ClearButtonBinder binder, ImageView image) {
        this.binder = binder;
        this.image = image;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        image.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
