/*
 * Flips whether the confirm-password field on the password-change screen shows its text, keeping
 * the status icon's selected state in step with the flag it passes to setViewStatus.
 */
package com.lorvelia.smarthome.router;

import android.view.View;

class ConfirmPwdToggleListener implements View.OnClickListener {
    final TModifyMangePwdActivity activity;

    ConfirmPwdToggleListener(TModifyMangePwdActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.isShowConfirmPwd = !activity.isShowConfirmPwd;
        activity.imageConfirmStatus.setSelected(activity.isShowConfirmPwd);
        activity.setViewStatus(activity.isShowConfirmPwd, activity.editConfirmPwd);
        // Puts the cursor after the last character, so typing continues at the end after the
        // toggle.
        activity.editConfirmPwd.setSelection(activity.editConfirmPwd.getText().length());
    }
}
