/*
 * Shows the clear button of TAccountSearchAcitvity's search field while the field holds any text
 * and hides it once the field is emptied. The decision is made in afterTextChanged, and the other
 * TextWatcher callbacks do nothing.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the account search input while it holds text.
 */
class SearchTextWatcher implements TextWatcher {

    /**
     * btnClearInput is reached through this activity on every change, so it must already be set
     * when typing starts.
     */
    final TAccountSearchAcitvity activity;

    SearchTextWatcher(TAccountSearchAcitvity act) {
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
        // One typed character makes the button visible; deleting the last one sets it to GONE.
        activity.btnClearInput.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
