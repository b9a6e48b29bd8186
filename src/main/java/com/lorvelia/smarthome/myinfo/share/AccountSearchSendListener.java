/*
 * Click handler that passes the tap straight to the activity's sendShareMessage, so the request
 * logic stays in TAccountSearchAcitvity.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.view.View;

class AccountSearchSendListener implements View.OnClickListener {

    final TAccountSearchAcitvity activity;

    AccountSearchSendListener(TAccountSearchAcitvity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.sendShareMessage();
    }
}
