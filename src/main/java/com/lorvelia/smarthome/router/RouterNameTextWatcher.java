/*
 * Shows or hides the clear button of the router-name field based on the field's text.
 */
package com.lorvelia.smarthome.router;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class RouterNameTextWatcher implements TextWatcher {
    final TModifyRouterNameActivity activity;

    RouterNameTextWatcher(TModifyRouterNameActivity activity) {
        this.activity = activity;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Because this runs before each edit, it sees the old text: typing the first character
        // into an empty field hides the button, and clearing "abc" leaves it shown.
        if (TextUtils.isEmpty(s)) {
            activity.deleteInput.setVisibility(View.GONE);
        } else {
            activity.deleteInput.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override public void afterTextChanged(Editable s) {

    }
}
