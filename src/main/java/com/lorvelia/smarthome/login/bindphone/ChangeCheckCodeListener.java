/*
 * Click handler that asks TNewBindPhoneActivity to refresh its image check code each time its view
 * is tapped.
 */
package com.lorvelia.smarthome.login.bindphone;

import android.view.View;

class ChangeCheckCodeListener implements View.OnClickListener {

    final TNewBindPhoneActivity activity;

    ChangeCheckCodeListener(TNewBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.changeCheckCodeImage();
    }

}
