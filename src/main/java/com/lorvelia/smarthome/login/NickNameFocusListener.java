/*
 * Checks the nickname field when it loses focus. A non-empty, all-digit nickname gets an inline
 * error and skips the shared validator; any other value goes to the FormValidator's own focus
 * listener.
 */
package com.lorvelia.smarthome.login;

import android.text.TextUtils;
import android.view.View;

class NickNameFocusListener implements View.OnFocusChangeListener {

    final TRegisterThreeActivity activity;

    NickNameFocusListener(TRegisterThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (!TextUtils.isEmpty(activity.editNickName.getText())) {
                // For example, "12345" sets the error here and the validator is never called,
                // while "ab12" or an empty field goes on to the validator.
                if (TextUtils.isDigitsOnly(activity.editNickName.getText())) {
                    activity.editNickName.setError("昵称不能为纯数字");
                } else {
                    activity.validationHelper.getFocusChangeListener().onFocusChange(v, hasFocus);
                }
            } else {
                activity.validationHelper.getFocusChangeListener().onFocusChange(v, hasFocus);
            }

        }
    }
}
