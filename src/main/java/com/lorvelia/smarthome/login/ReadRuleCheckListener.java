/*
 * Mirrors the terms checkbox into TRegisterOneActivity.isReadRule and then calls checkMenu so the
 * activity can re-evaluate its menu with the new flag.
 */
package com.lorvelia.smarthome.login;

import android.widget.CompoundButton;

class ReadRuleCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TRegisterOneActivity activity;

    ReadRuleCheckListener(TRegisterOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.isReadRule = isChecked;
        activity.checkMenu();
    }
}
