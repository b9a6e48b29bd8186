/*
 * Toggles whether the new-password field shows its text, keeping the eye icon's selected state
 * matched to the flag passed to setViewStatus.
 */
package com.lorvelia.smarthome.router;

import android.view.View;

class NewPwdToggleListener implements View.OnClickListener {
    final TModifyMangePwdActivity activity;

    NewPwdToggleListener(TModifyMangePwdActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.isShowPwd = !activity.isShowPwd;
        activity.imagePwdStatus.setSelected(activity.isShowPwd);
        activity.setViewStatus(activity.isShowPwd, activity.editNewPwd);
        // Keeps the cursor at the end of the text after the toggle.
        activity.editNewPwd.setSelection(activity.editNewPwd.getText().length());
    }
}
