/*
 * Back button handler that finishes the gateway search screen, returning to the screen that
 * launched it.
 */
package com.lorvelia.smarthome.device.add.common;

import android.view.View;

//返回
class FindGateBackClickListener implements View.OnClickListener {
    final TFindGateActivity parent;

    FindGateBackClickListener(TFindGateActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.finish();
    }
}
