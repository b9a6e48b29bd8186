/*
 * Clears the search input of TAccountSearchAcitvity when the bound view is tapped, by setting its
 * editText to an empty string.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.view.View;

class AccountSearchClearListener implements View.OnClickListener{

    final TAccountSearchAcitvity activity;

    AccountSearchClearListener(TAccountSearchAcitvity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.editText.setText("");
    }
}
