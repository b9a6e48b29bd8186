/*
 * Keep button of the already-bound dialog. It opens the confirmation whose positive button
 * re-commits the bind with type "3".
 */
package com.lorvelia.smarthome.login.bindphone;

import android.view.View;

class ReCheckClickListener implements View.OnClickListener {

    final TNewBindTwoPhoneActivity activity;

    ReCheckClickListener(TNewBindTwoPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showReCheckLoginDialog();
    }

}
