/*
 * Toggles whether the broadband password field on the connection-way screen shows its text,
 * keeping imageViewPwd's selected state matched to the flag passed to setViewStatus.
 */
package com.lorvelia.smarthome.router;

import android.view.View;

/**
 * 显示密码的点击事件
 */
class PasswordToggleListener implements View.OnClickListener {
    final TModifyConnectWayActivity activity;
    PasswordToggleListener(TModifyConnectWayActivity activity) { this.activity = activity; }
    @Override public void onClick(View view) {
        activity.isShowPassword = !activity.isShowPassword;
        activity.imageViewPwd.setSelected(activity.isShowPassword);
        activity.setViewStatus(activity.isShowPassword, activity.editBandPassword);
        // Puts the cursor after the last character once the display mode changes.
        activity.editBandPassword.setSelection(activity.editBandPassword.getText().length());
    }
}
