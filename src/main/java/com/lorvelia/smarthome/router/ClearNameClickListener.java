/*
 * Empties the router-name input of TModifyRouterNameActivity when the view it is attached to is
 * clicked.
 */
package com.lorvelia.smarthome.router;

import android.view.View;

class ClearNameClickListener implements View.OnClickListener {
    final TModifyRouterNameActivity activity;

    ClearNameClickListener(TModifyRouterNameActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.editRouterName.setText("");
    }
}
