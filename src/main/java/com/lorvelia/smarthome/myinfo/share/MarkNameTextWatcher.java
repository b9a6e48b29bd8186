/*
 * Toggles the clear button of TEditMarkNameActivity's mark name field after every text change: it
 * is visible while the field holds at least one character and gone when the field is empty. Only
 * afterTextChanged acts, and the other two TextWatcher callbacks are empty.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the mark name input while it holds text.
 */
class MarkNameTextWatcher implements TextWatcher {

    /**
     * deleteInput is read through this reference on each change, so it must be set before the
     * field first changes.
     */
    final TEditMarkNameActivity activity;

    MarkNameTextWatcher(TEditMarkNameActivity act) {
        this.activity = act;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE, so the button takes no space while the field is empty.
        activity.deleteInput.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
