/*
 * Toggles whether the administrator password field shows its text.
 */
package com.lorvelia.smarthome.router;

import android.view.View;

class ManagerPwdToggleListener implements View.OnClickListener
{
    final TConfigPassWordActivity activity;

    ManagerPwdToggleListener(TConfigPassWordActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View v)
    {
        // The flag and the toggle icon's selected state are flipped together so the icon always
        // matches the field.
        activity.isShowManagePwd = !activity.isShowManagePwd;
        activity.viewManagePwd.setSelected(activity.isShowManagePwd);
        activity.setViewStatus(activity.isShowManagePwd, activity.etManagerPassword);
        // Moves the cursor to the end of the text after the field's display changes.
        activity.etManagerPassword.setSelection(activity.etManagerPassword.getText().length());
    }
}
