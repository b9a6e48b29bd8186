/*
 * Empties the mark-name input of TEditMarkNameActivity when its clear view is tapped.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.view.View;

class EditMarkNameClearListener implements View.OnClickListener {

    final TEditMarkNameActivity activity;

    EditMarkNameClearListener(TEditMarkNameActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.editMarkName.setText("");
    }
}
